package pdf.pdfreader.viewer.editor.free.ui.act;

import androidx.lifecycle.Observer;

import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import app.font.keys.ToolEvent;

public final class ResultsObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        if ((ToolEvent) obj != null) {
            ReaderPdfApplication.getInstance().setToolEvent((ToolEvent) null);
        }

    }
}

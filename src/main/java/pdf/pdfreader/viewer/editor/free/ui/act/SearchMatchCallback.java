package pdf.pdfreader.viewer.editor.free.ui.act;

import app.db.binding.AbstractStatementBinder;
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication;
import settings.PDFPrintInfo;

public final class SearchMatchCallback extends AbstractStatementBinder {
    public final String query;

    public SearchMatchCallback(String query) {
        this.query = query;
    }

    @Override
    public final void onPasswordEntered(int index, String text, boolean flag) {
        ReaderPdfApplication.getInstance().setPrintInfo(new PDFPrintInfo(this.query, text));
    }
}

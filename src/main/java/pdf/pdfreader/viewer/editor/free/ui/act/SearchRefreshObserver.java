package pdf.pdfreader.viewer.editor.free.ui.act;

import androidx.lifecycle.Observer;

/**
 * The old search screen's observer of ReaderPdfApplication.listState. It is built without the
 * screen, so a change of the list state asks nothing of it: the screen's own list follows the
 * repository's flow (FlowListCollector) and fileState (FolderStateObserver).
 */
public final class SearchRefreshObserver implements Observer<Boolean> {
    @Override
    public void onChanged(Boolean value) {
    }
}

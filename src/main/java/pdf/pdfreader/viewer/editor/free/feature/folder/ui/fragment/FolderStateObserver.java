package pdf.pdfreader.viewer.editor.free.feature.folder.ui.fragment;

import androidx.lifecycle.Observer;

import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity;

/**
 * Hears that the files on storage changed (ReaderPdfApplication.fileState turns true). Mode 1 is
 * the old search screen, which loads its file list again so that its results search the new one.
 */
public final class FolderStateObserver implements Observer<Boolean> {
    public final ReaderOldSearchActivity host;
    public final int mode;

    public FolderStateObserver(ReaderOldSearchActivity host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void onChanged(Boolean changed) {
        if (Boolean.TRUE.equals(changed) && mode == 1) {
            host.loadPreviews();
        }
    }
}

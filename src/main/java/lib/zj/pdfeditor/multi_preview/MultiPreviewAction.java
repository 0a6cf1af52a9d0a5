package lib.zj.pdfeditor.multi_preview;

import java.util.List;

import app.ads2.FileOpenLauncher;
import app.ads4.FullAdHelper;
import app.telnonix.PasswordPresenter;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity;

/**
 * The decrypt prompt's answer when the old search screen opens a locked file from a row's menu
 * (ReaderOldSearchActivity's onArchive with folder set): the reader opens the file with the
 * password given, then the full-screen ad check runs, as on the screen's direct branch.
 */
public final class MultiPreviewAction implements PasswordPresenter.ResultHandler {
    public final ReaderOldSearchActivity activity;
    public final PdfPreviewEntity entity;

    public MultiPreviewAction(ReaderOldSearchActivity activity, PdfPreviewEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onResult(List<DecryptContainer> list) {
        if (list.isEmpty()) {
            return;
        }
        FileOpenLauncher.openFile(activity, entity.getPath(), list.get(0).getPassword(),
                kotlin.collections.i_2.k("HlIiTQdMEVMgXx5PJkU=", "ZLSEdnyf"), null);
        FullAdHelper.INSTANCE.canShowFullAd(activity);
    }
}

package convert;

import java.util.List;

import app.ads4.FullAdHelper;
import app.telnonix.PasswordPresenter;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer;
import pdf.pdfreader.viewer.editor.free.feature.pdf2image.ui.Pdf2ImagePicPreviewActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity;

/**
 * The decrypt prompt's answer when the old search screen sends a file to images
 * (ReaderOldSearchActivity.openPdfToImage with split): the image preview opens with the password
 * given, then the full-screen ad check runs, as on the screen's direct branch (the tools screens'
 * twin is Pdf2ImageUnlockCallback).
 */
public final class Pdf2ImageAction implements PasswordPresenter.ResultHandler {
    public final ReaderOldSearchActivity activity;
    public final PdfPreviewEntity entity;
    public final boolean folder;

    public Pdf2ImageAction(ReaderOldSearchActivity activity, PdfPreviewEntity entity, boolean folder) {
        this.activity = activity;
        this.entity = entity;
        this.folder = folder;
    }

    @Override
    public void onResult(List<DecryptContainer> list) {
        if (list.isEmpty()) {
            return;
        }
        Pdf2ImagePicPreviewActivity.Launcher.launch(activity, entity, entity.getPath(), folder,
                kotlin.collections.i_2.k("K1IOTR5MOFNjXypPYEU=", "NxmAAq1t"), list.get(0).getPassword());
        FullAdHelper.INSTANCE.canShowFullAd(activity);
    }
}

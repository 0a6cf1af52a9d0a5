/*
 * Finishes the bitmap branch of SignatureImageLoader. When the view reports the bitmap loaded, it
 * adds the signature to the activity with the loader's sign info and the same bitmap, unless
 * WindowExtKt.isInvalid reports the activity as invalid.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.graphics.Bitmap;

import pdf.pdfreader.viewer.editor.free.ui.widget.sign.SignatureImageView;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class SignatureLoadCallback implements SignatureImageView.OnLoadedListener {
    public final SignatureImageLoader owner;
    public final Bitmap bitmap;

    public SignatureLoadCallback(SignatureImageLoader owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void onLoaded() {
        if (!WindowExtKt.isInvalid(owner.activity)) {
            SignatureImageLoader loader = owner;
            ReaderPreviewActivity.addSignature(loader.activity, loader.signInfo, bitmap);
        }
    }
}

/*
 * Starts the PDF-to-Word flow from the file menu. The helper receives a PdfToWordCallback for
 * success, two callbacks that set and clear the owning dialog's isPending flag, and the FromMore
 * download source. The handler then clears the feature's red dot and logs the tap.
 * PdfToWordCallback reaches the dialog through this handler's owner field, so the handler and the
 * callback share the same FileRenameDialog.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.libconvert.helper.NativeSoLoaderHelper;

import analytics.AppOpenTracker;
import app.ads2.PrefsHelper;
import app.ads2.ViewClickListener;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.pdf2word.helper.PDF2WordHelper;
import pdf.pdfreader.viewer.editor.free.utils.event.AppOpenSource;

public final class Pdf2WordClickHandler extends ViewClickListener {
    public final FileRenameDialog owner;
    public final LinearLayout layout;
    public final Context context;
    public final PdfPreviewEntity entity;
    public final PreviewEntityListener listener;

    public Pdf2WordClickHandler(FileRenameDialog FileRenameDialog, PreviewEntityListener PreviewEntityListener, PdfPreviewEntity pdfPreviewEntity, LinearLayout linearLayout, Context context) {
        owner = FileRenameDialog;
        this.listener = PreviewEntityListener;
        this.entity = pdfPreviewEntity;
        this.layout = linearLayout;
        this.context = context;
    }

    @Override
    public final void onViewClick(View view) {
        PDF2WordHelper.Companion companion = PDF2WordHelper.Companion;
        Activity activity = owner.activity;
        // The callback keeps a reference to this handler so it can reach the dialog whenever the
        // helper invokes it.
        PdfToWordCallback PdfToWordCallback = new PdfToWordCallback(this, listener, entity);
        kotlin.jvm.functions.Function0<kotlin.Unit> requestCallback = () -> {
            // Kind 1 of the first-commit function object dispatcher of this package, copied; it stays out of the build.
            owner.isPending = true; // read as isPending (the line named isHandled)
            return kotlin.Unit.INSTANCE;
        };
        // The failed download's step: the dialog's wait ends, as the other callers' third
        // callbacks reset their waiting state.
        kotlin.jvm.functions.Function0<kotlin.Unit> DispatchAction = () -> {
            owner.isPending = false;
            return kotlin.Unit.INSTANCE;
        };
        NativeSoLoaderHelper.DownloadSource downloadSource = NativeSoLoaderHelper.DownloadSource.FromMore;
        // The red-dot and logging steps below run in the same click, whatever the helper does with
        // the callbacks it was given.
        PDF2WordHelper.Companion.prepareConversion(activity, PdfToWordCallback, requestCallback, DispatchAction, downloadSource);

        LinearLayout linearLayout = layout;
        // As in the add-to-desktop handler, the dot is hidden and its flag cleared only while the
        // dot is still visible; a null layout skips this step.
        if (linearLayout != null && linearLayout.getVisibility() == View.VISIBLE) {
            linearLayout.setVisibility(View.GONE);
            PrefsHelper.clearRedDot(context);
        }
        AppOpenSource appOpenSource = AppOpenTracker.source;
        AppOpenTracker.logEvent(kotlin.collections.i_2.k("KDIaXz1uLGUGXzBsHWNr", "XkSJx33S"));
        AppOpenTracker.registerPlayKeys();
    }
}

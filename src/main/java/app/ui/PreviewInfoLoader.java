/*
 * Reads a PDF's password state and page count, then fills in the file menu's header and options.
 * run opens the file with ReaderPDFCore, stores needsPassword and pageCount on the owning
 * FileRenameDialog, and writes the count back to the entity. Unless the dialog was cancelled in
 * the meantime, it then posts a UI task to the main thread. That task queues a DelayedRunnable on
 * the thread pool, sets the title's icon and text by password state, reveals the hidden rows and
 * sets each red dot from preferences.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ads2.PrefsHelper;
import lib.zj.pdfeditor.ReaderPDFCore;
import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.ui.widget.MoreMenuItemView;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

public final class PreviewInfoLoader implements Runnable {
    public final Context context;
    public final PdfPreviewEntity entity;
    /**
     * Chooses the side of the title icon: true puts the drawable at the end, false at the start,
     * in both password branches.
     */
    public final boolean isFavorite;
    public final FileRenameDialog owner;
    public final TextView titleView;
    public final ImageView thumbView;
    public final TextView pageCountView;
    public final TextView sizeView;
    public final LinearLayout infoLayout;
    public final MoreMenuItemView convertItem;
    public final TextView statusView;
    public final MoreMenuItemView compressItem;
    public final View rootView;
    public final LinearLayout desktopLayout;

    public PreviewInfoLoader(FileRenameDialog fileRenameDialog, Context context, PdfPreviewEntity pdfPreviewEntity, boolean z, TextView textView, ImageView imageView, TextView textView2, TextView textView3, LinearLayout linearLayout, MoreMenuItemView moreMenuItemView, TextView textView4, MoreMenuItemView moreMenuItemView2, View view, LinearLayout linearLayout2) {
        this.owner = fileRenameDialog;
        this.context = context;
        this.entity = pdfPreviewEntity;
        this.isFavorite = z;
        this.titleView = textView;
        this.thumbView = imageView;
        this.pageCountView = textView2;
        this.sizeView = textView3;
        this.infoLayout = linearLayout;
        this.convertItem = moreMenuItemView;
        this.statusView = textView4;
        this.compressItem = moreMenuItemView2;
        this.rootView = view;
        this.desktopLayout = linearLayout2;
    }

    @Override
    public final void run() {
        PdfPreviewEntity pdfPreviewEntity = this.entity;
        FileRenameDialog fileRenameDialog = this.owner;
        try {
            ReaderPDFCore core = new ReaderPDFCore(this.context, pdfPreviewEntity.getPath());
            // The core is destroyed in finally, so it is released even when needsPassword or
            // countPages throws.
            try {
                fileRenameDialog.needsPassword = core.needsPassword();
                fileRenameDialog.pageCount = core.countPages();
            } finally {
                core.onDestroy();
            }
            int numPages = fileRenameDialog.pageCount;
            // A count of zero or less throws, and the outer catch only prints it. The entity keeps
            // its old page number and no UI task is posted, although the dialog has already stored
            // both values.
            if (numPages <= 0) {
                throw new IllegalStateException();
            }
            pdfPreviewEntity.setPage(numPages);

            // A dialog cancelled while the file was read gets no UI update. The flag is checked
            // only once, before posting, so a cancel after this point still lets the update run.
            if (fileRenameDialog.cancelled) {
                return;
            }

            AppExecutors.getInstance().mainThread.execute(new Runnable() {
                @Override
                public final void run() {
                    // Inside the anonymous class, this refers to the posted Runnable rather than
                    // the loader, so that task is what DelayedRunnable receives.
                    AppExecutors.getInstance().threadPool.execute(new DelayedRunnable(1, this, pdfPreviewEntity));
                    Context context = PreviewInfoLoader.this.context;
                    TextView textView = PreviewInfoLoader.this.titleView;
                    boolean bl = PreviewInfoLoader.this.isFavorite;
                    FileRenameDialog owner = PreviewInfoLoader.this.owner;
                    // Password-protected files get one drawable and the protected-pages text,
                    // while the others get a different drawable and the plain pages text.
                    if (owner.needsPassword) {
                        Drawable drawable = ContextCompat.getDrawable(context, 2131231936);
                        if (!bl) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        } else {
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                        }
                        textView.setText(context.getResources().getString(R.string.total_pages_protected));
                    } else {
                        Drawable drawable2 = ContextCompat.getDrawable(context, 2131231891);
                        if (bl) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable2, null);
                        } else {
                            textView.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                        }

                        textView.setText(context.getResources().getString(R.string.total_pages));
                    }
                    com.google.android.play.core.assetpacks.l0_2.showFileTypeIcon(thumbView, pdfPreviewEntity.getPath(), owner.needsPassword, pdfPreviewEntity.getOtherStrOne());

                    textView.setVisibility(View.VISIBLE);
                    pageCountView.setVisibility(View.VISIBLE);
                    sizeView.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.VISIBLE);

                    owner.passwordView.setVisibility(View.VISIBLE);

                    convertItem.setVisibility(View.VISIBLE);
                    statusView.setText(R.string.options);

                    compressItem.setVisibility(View.VISIBLE);
                    // The email group may be absent from the inflated layout, hence the null
                    // check.
                    View emailGroup = rootView.findViewById(R.id.email_group);
                    if (emailGroup != null) {
                        emailGroup.setVisibility(View.VISIBLE);
                    }
                    convertItem.setRedDotVisible(PrefsHelper.isRedDotEnabled(context));

                    // The desktop layout is shown or hidden by the pdf2word red-dot check with the
                    // number 80, while the convert item's dot uses isRedDotEnabled.
                    if (PrefsHelper.shouldShowRedDot(context, 80, "pdf2word_red_dot_show_in_167")) {
                        desktopLayout.setVisibility(View.VISIBLE);
                    } else {
                        desktopLayout.setVisibility(View.GONE);
                    }
                    compressItem.setRedDotVisible(PrefsHelper.shouldShowRedDot(context, 102, "compress_pdf_red_dot_show_in_182"));
                }
            });
        } catch (Exception e) {
            // Any failure, including a file that cannot be opened or a page count of zero or less,
            // is only printed, and the views stay as they were.
            e.printStackTrace();

        }
    }
}

/*
 * Binds the progress layout to its child views and reports each stage of a launch to a
 * ReaderLauncher. As a binding, bind checks four child views and keeps the root, the close icon
 * and the body text. As a listener, the same three fields are read back as the activity, the
 * context and the ReaderLauncher. Progress drives the launcher's dialog and finishing dismisses
 * it. An error or a status report both clear the launcher's loading flag before passing it to
 * ReaderLauncher.release.
 */
package app.dispatch2;

import views.ViewLookup;

import app.ui.ProgressDialog2;

import app.ads2.ToastHelper;
import app.ads2.ReaderLauncher;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.Objects;

import kotlin.collections.i_2;

import analytics.EventFrequencyTracker;

import app.progress.ProgressListener;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper;
import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView;

/**
 * Used both as the binding of the progress layout and as the listener of a running launch.
 * As a binding the fields hold the root layout, the close icon and the body text; as a listener
 * they hold the activity, the context and the {@link ReaderLauncher}.
 */
public final class ProgressDialogHolder implements ProgressListener, ViewBinding {

    /**
     * Holds the ConstraintLayout root when used as a binding and the FragmentActivity when used as
     * a listener; getRoot and onError cast it to those types, so the wrong object throws
     * ClassCastException.
     */
    public Object controller;
    public Object imageView;
    public Object root;

    /**
     * Looks up btn_back, iv_close, tv_body and tv_title in that order and stops at the first one
     * missing, recording its id; the back button and the title are checked but not stored.
     */
    public static ProgressDialogHolder bind(View view) {
        int id;
        AppCompatImageView textView = (AppCompatImageView) ViewLookup.findChildViewById(R.id.btn_back, view);
        if (textView != null) {
            AppCompatImageView textView2 = (AppCompatImageView) ViewLookup.findChildViewById(R.id.iv_close, view);
            if (textView2 != null) {
                ItalicTextView textView3 = (ItalicTextView) ViewLookup.findChildViewById(R.id.tv_body, view);
                if (textView3 != null) {
                    ItalicTextView textView4 = (ItalicTextView) ViewLookup.findChildViewById(R.id.tv_title, view);
                    if (textView4 != null) {
                        // The passed view itself is cast to ConstraintLayout, so bind must receive
                        // the layout's root view, not one of its children.
                        ConstraintLayout layout = (ConstraintLayout) view;
                        ProgressDialogHolder holder = new ProgressDialogHolder();
                        holder.controller = layout;
                        holder.imageView = textView2;
                        holder.root = textView3;
                        return holder;

                    } else {
                        id = R.id.tv_title;
                    }
                } else {
                    id = R.id.tv_body;
                }
            } else {
                id = R.id.iv_close;
            }
        } else {
            id = R.id.btn_back;
        }
        // The resource name of the first missing id is appended to the exception message, so the
        // failure names the absent view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(i_2.k("", "").concat(resourceName));
    }

    @Override
    public View getRoot() {
        return (ConstraintLayout) this.controller;
    }

    @Override
    public void onProgressChanged(Float progress) {
        ProgressDialog2 dialog = ((ReaderLauncher) root).progressDialog;
        if (dialog != null) {
            // Progress arrives as a fraction and is scaled to a whole percent against a maximum of
            // 100; for example, 0.457 becomes 45 after truncation. Nothing happens while no dialog
            // is attached.
            dialog.updateProgress((int) (progress * 100), 100);
        }
    }

    @Override
    public void onFinished() {
        ReaderLauncher launcher = (ReaderLauncher) root;
        // Only a dialog that is still showing is dismissed; its reference is then cleared so later
        // progress calls find null. A dialog that is not showing stays referenced.
        if (launcher.progressDialog != null && launcher.progressDialog.isShowing()) {
            launcher.progressDialog.dismiss();
            launcher.progressDialog = null;
        }
    }

    @Override
    public void onError(final int error, final Throwable exception) {
        i_2.k("", "");
        i_2.k("", "");
        Objects.toString(exception);
        ReaderLauncher launcher = (ReaderLauncher) root;
        // Clears the launcher's loading flag and releases it, then shows a toast with a string
        // resource, using the activity in controller as the context.
        launcher.loading = false;
        ReaderLauncher.release(launcher);
        Context context = (androidx.fragment.app.FragmentActivity) this.controller;
        ToastHelper.showToastWithDrawable(context, context.getResources().getString(2131953027), null);

    }

    @Override
    public void onStatus(int status, String path) {
        ReaderLauncher launcher = (ReaderLauncher) root;
        launcher.loading = false;
        try {
            File file = new File(path);
            i_2.k("", "");
            // Prints only when a file exists at path, and records the weekly tracked event only
            // after printing; a missing file still leads to release.
            if (file.exists()) {
                PdfFileHelper.printFile((androidx.fragment.app.FragmentActivity) this.controller, (Context) imageView, path, null);
                EventFrequencyTracker.trackWeekly(i_2.k("", ""));
            }
            ReaderLauncher.release(launcher);
        } catch (Exception e) {
            e.printStackTrace();
            i_2.k("", "");
            e.getMessage();
        }
    }
}

/*
 * Routes several unrelated callbacks through one class that keeps two untyped slots, `first` and
 * `second`; each method casts them to the types it expects, so an instance only works for the
 * callbacks its slots were filled for. The main path is `onResult`, which closes the preview
 * activity's action dialog, may log a tag, and then maps the unit's `toolsType` code to an action
 * run on that activity. The other methods bind a helper, return a root view, combine two
 * providers, collect errors, or hand a conversion step to a handler. A lazily created shared
 * instance starts with both slots null.
 */
package app.reader;

import app.callback.CloseListener;
import app.callback.IndexedResultListener;
import app.callback.ResultCallback;
import app.callback.ResultListener;
import app.common.AppStrings;
import app.inject.DependencyProvider;
import app.preview.listeners.ActivityInvokeCallback;
import app.preview.listeners.EntityActionListener;
import app.preview.listeners.PreviewTabListener;
import app.preview.listeners.ViewOffsetUpdateListener;
import app.preview.listeners.ViewSizeUpdateListener;
import app.presentation.TaskRunnable;
import app.render.ActionHelper;
import app.render.BoundResult;
import app.ads2.AppUtils;
import app.ui.ConvertBottomViewBinding;
import app.ui.MultiActionHandler;
import app.ui.RootViewProvider;

import com.google.firebase.sessions.E_2;
import com.google.firebase.sessions.K_2;
import com.google.firebase.sessions.M_2;

import kotlin.text.i_2;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.scan.helper.ConvertJob;
import pdf.pdfreader.viewer.editor.free.filemodule.FileModuleCallback;
import pdf.pdfreader.viewer.editor.free.pdfview.PdfPreviewLoader;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

import preview.PreviewToolsUnit;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

public final class PdfActionHandler implements CloseListener, RootViewProvider, ResultCallback, FileModuleCallback {
    public Object first;
    public Object second;
    public static PdfActionHandler instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; its
     * slots stay null until something assigns them.
     */
    public static PdfActionHandler getInstance() {
        if (instance == null) {
            instance = new PdfActionHandler();
        }
        return instance;
    }

    /**
     * Uses `first` as a string index table, creating the list if it is null, and returns the
     * position of `str`, appending it when absent; e.g. on an empty table "a" gives 0, "b" gives
     * 1, and "a" again gives 0.
     */
    public final int indexOfOrAdd(String str) {
        if (((ArrayList) this.first) == null) {
            this.first = new ArrayList<>();
        }
        int indexOf = ((ArrayList) this.first).indexOf(str);
        if (indexOf < 0) {
            indexOf = ((ArrayList) this.first).size();
            ((ArrayList) this.first).add(str);
        }
        return indexOf;
    }

    /**
     * Argument order is reversed here: `obj` goes to `second` and `obj2` to `first`, unlike the
     * three-argument constructor.
     */
    public PdfActionHandler(Object obj, Object obj2) {
        this.first = obj2;
        this.second = obj;
    }

    public PdfActionHandler() {}

    /**
     * The boolean is never read; it only selects this overload, which stores the arguments in
     * order.
     */
    public PdfActionHandler(Object obj, Object obj2, boolean z) {
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Writes both arguments onto the `ActionHelper` held in `first`, then returns the
     * `BoundResult` held in `second` unchanged.
     */
    public final Object bindResult(Object object, Object payload) {
        ActionHelper helper = (ActionHelper) this.first;
        helper.state = object;
        helper.payload = payload;
        return (BoundResult) this.second;
    }

    @Override
    public final View getRoot() {
        // Needs `first` to hold a `ConstraintLayout`, otherwise the cast throws.
        return (ConstraintLayout) this.first;
    }

    @Override
    public final Object get() {
        // Builds a new `E_2` on every call from whatever the two providers return at that moment.
        return new E_2((K_2) ((DependencyProvider) this.first).get(), (M_2) ((DependencyProvider) this.second).get());
    }

    @Override
    public final void onResult(Object tipRes) {
        Boolean isToAddSharedPref = (Boolean) tipRes;
        PdfPreviewEntity pdfPreviewEntity;
        // The dialog is dismissed before any dispatch, so it closes even for codes that have no
        // matching case.
        ReaderPreviewActivity activity = ((PreviewTabListener) ((ActivityInvokeCallback) this.second).owner).activity;
        activity.dismissDialog(activity.actionDialog);

        PreviewToolsUnit previewToolsUnit = (PreviewToolsUnit) this.first;

        String handleActionSheetTip = i_2.l(previewToolsUnit.toolsType);
        // The tag is logged only when the text derived from the tools type is non-empty.
        if (!TextUtils.isEmpty(handleActionSheetTip)) {
            String tag = kotlin.collections.i_2.k("ImlVdwptA3IEdApvPHMqZiFuVl8BbA5jaw==", "DKBcQRIZ");
            StringBuilder sb = new StringBuilder();
            sb.append(i_2.h(activity.openFrom));
            sb.append(kotlin.collections.i_2.k("Xw==", "xj99MbrT"));
            sb.append(handleActionSheetTip);
            AppUtils.logTagged(tag, sb.toString());
        }

        // Codes 200 to 202 are matched in the outer switch and 300 to 310 in the inner one; any
        // other code does nothing after the dismissal and optional log.
        int i = previewToolsUnit.toolsType;
        switch (i) {
            case 200:
                PdfPreviewEntity pdfPreviewEntity2 = activity.previewEntity;

                // Code 200 runs the preview loader on the shared executor instead of through
                // `runAction`.
                AppExecutors.getInstance().executor.execute(new PdfPreviewLoader(activity, pdfPreviewEntity2));
                return;
            case 201:
                activity.runAction(new MultiActionHandler(activity, 10));
                return;
            case 202:
                activity.runAction(new IndexedResultListener(activity, 10));
                return;
            default:
                switch (i) {
                    case 300:
                        PdfPreviewEntity pdfPreviewEntity3 = activity.previewEntity;
                        activity.runAction(new EntityActionListener(0, activity, pdfPreviewEntity3));
                        return;
                    case 301:
                        PdfPreviewEntity pdfPreviewEntity4 = activity.previewEntity;
                        // Code 301 starts the conversion only when the activity is not locked;
                        // otherwise it just shows the pro description toast.
                        if (!activity.isLocked) {
                            activity.runAction(new ConvertBottomViewBinding(3, activity, pdfPreviewEntity4));
                            return;
                        } else {
                            activity.showToast(activity.getResources().getString(R.string.str_view_pro_desc));
                            return;
                        }
                    case 302:
                        PdfPreviewEntity pdfPreviewEntity5 = activity.previewEntity;

                        activity.runAction(new ResultListener(1, activity, pdfPreviewEntity5));
                        return;
                    case 303:
                        activity.openTools();
                        return;
                    case 304:
                        PdfPreviewEntity pdfPreviewEntity6 = activity.previewEntity;

                        // Codes 304 to 307 build the same callback from the current preview
                        // entity, so the switch treats them identically.
                        activity.runAction(new PageManagerPermissionCallback(activity, pdfPreviewEntity6));
                        return;
                    case 305:
                        pdfPreviewEntity = activity.previewEntity;

                        activity.runAction(new PageManagerPermissionCallback(activity, pdfPreviewEntity));
                        return;
                    case 306:
                        pdfPreviewEntity = activity.previewEntity;

                        activity.runAction(new PageManagerPermissionCallback(activity, pdfPreviewEntity));
                        return;
                    case 307:
                        pdfPreviewEntity = activity.previewEntity;

                        activity.runAction(new PageManagerPermissionCallback(activity, pdfPreviewEntity));
                        return;
                    case 308:
                        // The pending flag is set and the tool state refreshed before the action
                        // is queued.
                        activity.isToolPending = true;
                        activity.updateToolState();
                        activity.runAction(new AppStrings(activity, 7));
                        return;
                    case 309:
                        pdfPreviewEntity = activity.previewEntity;
                        // The modified flag is read at this moment and passed into the listener.
                        boolean isResized = activity.isModified;

                        activity.runAction(new ViewOffsetUpdateListener(activity, pdfPreviewEntity, isResized));
                        return;
                    case 310:
                        pdfPreviewEntity = activity.previewEntity;
                        boolean isResized2 = activity.isModified;

                        activity.runAction(new ViewSizeUpdateListener(activity, pdfPreviewEntity, isResized2));
                        return;
                    default:
                        return;
                }
        }
    }

    @Override
    public final void onSaved(int i, String str) {
    }

    /**
     * Requires `first` to already be an `ArrayList`; errors are appended in arrival order and a
     * null `first` throws.
     */
    @Override
    public final void onError(int i, Exception exc) {
        ((ArrayList) this.first).add(exc);
    }

    @Override
    public final void onPathCreated(String str) {
        // Posts a runnable built from the job's activity, index and callback to the job helper's
        // handler rather than running it inside this callback.
        ConvertJob task = (ConvertJob) this.second;
        task.helper.handler.post(new TaskRunnable(task.activity, task.index, task.callback, 4));
    }
}

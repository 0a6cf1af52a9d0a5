package app.preview.listeners;

import app.callback.IndexedResultListener;
import app.callback.ResultListener;
import app.common.AppStrings;
import app.ads2.AppUtils;
import app.reader.PageManagerPermissionCallback;
import app.ui.ConvertBottomViewBinding;
import app.ui.MultiActionHandler;

import callback.ResultCallback;

import kotlin.text.i_2;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.pdfview.PdfPreviewLoader;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.utils.AppExecutors;

import preview.PreviewToolsUnit;

import android.text.TextUtils;

/**
 * The preview tools sheet's answer for one tool: the result role (onResult) of app.reader's
 * merged PdfActionHandler, copied to stand with its caller (ActivityInvokeCallback type 0). That
 * class keeps its text, out of the build; its other roles reach Firebase sessions and renderer
 * internals.
 */
public final class PreviewToolsResultCallback implements ResultCallback<Boolean> {
    public final PreviewToolsUnit first;
    public final ActivityInvokeCallback second;

    public PreviewToolsResultCallback(ActivityInvokeCallback owner, PreviewToolsUnit unit) {
        this.first = unit;
        this.second = owner;
    }

    @Override
    public final void onResult(Boolean tipRes) {
        Boolean isToAddSharedPref = (Boolean) tipRes;
        PdfPreviewEntity pdfPreviewEntity;
        // second must be an ActivityInvokeCallback whose owner is a PreviewTabListener.
        ReaderPreviewActivity activity = ((PreviewTabListener) ((ActivityInvokeCallback) this.second).target).activity;
        activity.dismissDialog(activity.actionDialog);

        PreviewToolsUnit previewToolsUnit = (PreviewToolsUnit) this.first;

        // The tag is logged only when the tool type maps to a non-empty label. Actions still run
        // either way.
        String handleActionSheetTip = i_2.l(previewToolsUnit.toolsType);
        if (!TextUtils.isEmpty(handleActionSheetTip)) {
            String tag = kotlin.collections.i_2.k("ImlVdwptA3IEdApvPHMqZiFuVl8BbA5jaw==", "DKBcQRIZ");
            StringBuilder sb = new StringBuilder();
            sb.append(i_2.h(activity.openFrom));
            sb.append(kotlin.collections.i_2.k("Xw==", "xj99MbrT"));
            sb.append(handleActionSheetTip);
            AppUtils.logTagged(tag, sb.toString());
        }

        int i = previewToolsUnit.toolsType;
        // toolsType picks the action. Only 200–202 and 300–310 are handled, and other values do
        // nothing after the dialog closes.
        switch (i) {
            case 200:
                PdfPreviewEntity pdfPreviewEntity2 = activity.previewEntity;

                // Type 200 loads the preview on a background executor instead of going through
                // runAction.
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
                        // Type 301 is refused with a toast while the activity is locked.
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

                        // Types 304–307 all run the same handler in mode 4.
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
                        // The pending flag is set and the state refreshed before the action is
                        // queued.
                        activity.isToolPending = true;
                        activity.updateToolState();
                        activity.runAction(new AppStrings(activity, 7));
                        return;
                    case 309:
                        pdfPreviewEntity = activity.previewEntity;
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
}

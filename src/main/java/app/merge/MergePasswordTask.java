package app.merge;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.font.keys.MergeSelection;
import app.telnonix.PasswordPresenter;
import pdf.pdfreader.viewer.editor.free.decrypt.DecryptContainer;
import pdf.pdfreader.viewer.editor.free.merge.MergePdfData;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderOldSearchActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

/**
 * The old search screen's merge step when some chosen files are locked (SearchPdfLoadTask posts
 * it): the password prompt decrypts them, each locked file of the merge list takes its decrypted
 * copy and password, and the list goes into the shared merge selection before the screen closes,
 * as it does at once when no file is locked.
 */
public final class MergePasswordTask implements Runnable {
    public final ReaderOldSearchActivity activity;
    public final WeakReference contextRef;
    public final ArrayList lockedList;
    public final ArrayList mergeList;

    public MergePasswordTask(ReaderOldSearchActivity activity, WeakReference contextRef, ArrayList lockedList, ArrayList mergeList) {
        this.activity = activity;
        this.contextRef = contextRef;
        this.lockedList = lockedList;
        this.mergeList = mergeList;
    }

    @Override
    public void run() {
        Context context = (Context) contextRef.get();
        if (context == null || WindowExtKt.isFinishingOrDestroyed(activity)) {
            return;
        }
        new PasswordPresenter(context, lockedList, new PasswordPresenter.ResultHandler() {
            @Override
            public void onResult(List<DecryptContainer> list) {
                if (list.isEmpty()) {
                    return;
                }
                for (DecryptContainer container : list) {
                    for (Object item : mergeList) {
                        MergePdfData data = (MergePdfData) item;
                        if (data.isEncrypted() && data.getId() == container.getPdfPreviewEntity().getId()) {
                            data.setCopyPath(container.getNewPath());
                            data.setPassword(container.getPassword());
                        }
                    }
                }
                MergeSelection.getMergeList().addAll(mergeList);
                activity.hideKeyboard();
                activity.finish();
            }
        }).startDecrypt();
    }
}

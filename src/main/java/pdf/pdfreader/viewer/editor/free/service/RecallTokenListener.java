/*
 * Handles completion of a Play services task whose result is a string. A non-empty string launches
 * background work that receives the stored list, the string and the context. A failed task, a null
 * result or an empty string only clears the shared LanguageRecallUtils.isRequesting flag.
 */
package pdf.pdfreader.viewer.editor.free.service;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

import kotlinx.coroutines.F_2;
import kotlinx.coroutines.G_2;
import kotlinx.coroutines.T_2;

public final class RecallTokenListener implements OnCompleteListener {
    public final List recallList;
    public final Context context;

    public RecallTokenListener(Context context, List list) {
        this.recallList = list;
        this.context = context;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        Context context = this.context;
        List list = this.recallList;
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            if (str != null && str.length() > 0) {
                // A non-empty result starts the recall request in the background.
                Y9.b dispatcher = T_2.a;
                // isRequesting is not cleared on this path; the method returns right after
                // launching.
                G_2.d(F_2.a(Y9.a_2.c), null, null, new LanguageRecallUtils$requestFCMRecall$2$1$1(list, str, context, null), 3);
                return;
            }
            // A successful task with a null or empty string counts as nothing to send, so it only
            // clears the flag.
            LanguageRecallUtils languageRecallUtils = LanguageRecallUtils.INSTANCE;
            LanguageRecallUtils.isRequesting = false;
            return;
        }
        // A failed task also only clears the flag, and getResult is not read here because it
        // throws on a failed Task.
        LanguageRecallUtils languageRecallUtils2 = LanguageRecallUtils.INSTANCE;
        LanguageRecallUtils.isRequesting = false;
    }
}

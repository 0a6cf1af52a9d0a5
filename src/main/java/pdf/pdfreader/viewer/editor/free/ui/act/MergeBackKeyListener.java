package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.DialogInterface;
import android.view.KeyEvent;

import android.content.Intent;

import kotlin.Unit;
import pdf.pdfreader.viewer.editor.free.merge.ReaderMergeManager;

public final class MergeBackKeyListener implements DialogInterface.OnKeyListener {
   public final ReaderMergePdfActivity activity;

   public MergeBackKeyListener(ReaderMergePdfActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      int mode = ReaderMergePdfActivity.DEFAULT_MODE;
      if (keyCode != 4 || event.getAction() != 1) {
         return false;
      } else {
         ReaderMergePdfActivity activity = this.activity;
         activity.handleBackAction(() -> {
            // The last kind of ui.action.DeferredAction, copied (that file stays out of the build):
            // the merge stops, the dialog goes and the home screen opens.
            ReaderMergeManager mergeManager = activity.mergeManager;
            if (mergeManager != null) {
               mergeManager.release();
            }
            dialog.cancel();
            activity.startActivity(new Intent(activity, ReaderHomeActivity.class));
            return Unit.INSTANCE;
         });
         return true;
      }
   }
}

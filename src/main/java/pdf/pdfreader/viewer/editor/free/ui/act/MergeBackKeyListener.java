package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.DialogInterface;
import android.view.KeyEvent;

import ui.action.DeferredAction;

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
         activity.handleBackAction(new DeferredAction(6, activity, dialog));
         return true;
      }
   }
}

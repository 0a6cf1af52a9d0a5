package pdf.pdfreader.viewer.editor.free.ui.act;

import functions.ActionCallback;
import kotlin.Unit;

public final class MergePdfCallback2 implements ActionCallback {
   public final int actionId;
   public final ReaderMergePdfActivity activity;

   public MergePdfCallback2(ReaderMergePdfActivity activity, int actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      ReaderMergePdfActivity activity = this.activity;
      switch (this.actionId) {
         case 0: {
            int mode = ReaderMergePdfActivity.DEFAULT_MODE;
            activity.contentView.post(new MergeFinishTask(activity));
            return Unit.INSTANCE;
         }
         default:
            activity.fullAdShown = true;
            return Unit.INSTANCE;
      }
   }
}

package pdf.pdfreader.viewer.editor.free.ui.act;

import app.ads4.FullAdHelper;
import functions.ActionCallback;
import result.VoidResult;
import uikit.MessageDialog;

public final class MergeDialogSupplier implements ActionCallback {
   public final int actionId;
   public final BaseEdgeToEdgeActivity activity;

   public MergeDialogSupplier(BaseEdgeToEdgeActivity activity, int actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      BaseEdgeToEdgeActivity activity = this.activity;
      switch (this.actionId) {
         case 0: {
            int mode = ReaderMergePdfActivity.DEFAULT_MODE;
            FullAdHelper adHelper = FullAdHelper.INSTANCE;
            ReaderMergePdfActivity mergeActivity = (ReaderMergePdfActivity)activity;
            // The ad's close finishes the screen (copied from app.ui.ViewFactory kind 23, which stays out of the build).
            adHelper.showFullAd(mergeActivity, () -> {
               mergeActivity.finish();
               return kotlin.Unit.INSTANCE;
            }, new MergePdfCallback2(mergeActivity, 1));
            return VoidResult.INSTANCE;
         }
         default: {
            ReaderSplitPdfActivity.Companion companion = ReaderSplitPdfActivity.Companion;
            ReaderSplitPdfActivity splitActivity = (ReaderSplitPdfActivity)activity;
            MessageDialog dialog = new MessageDialog(splitActivity, false);
            dialog.setMessage(2131953201);
            return dialog;
         }
      }
   }
}

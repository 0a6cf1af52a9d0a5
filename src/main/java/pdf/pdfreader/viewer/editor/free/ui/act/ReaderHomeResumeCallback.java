package pdf.pdfreader.viewer.editor.free.ui.act;

import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import events.FileSelectedEvent;

public final class ReaderHomeResumeCallback implements BasePdfActivity.CompletionCallback {
   public final ReaderHomeActivity activity;
   public final FileSelectedEvent pendingTask;

   public ReaderHomeResumeCallback(ReaderHomeActivity activity, FileSelectedEvent pendingTask) {
      this.activity = activity;
      this.pendingTask = pendingTask;
   }

   @Override
   public final void onComplete() {
      ReaderHomeActivity activity = this.activity;
      activity.selectionResumed = true;
      activity.handleFileSelected(this.pendingTask);
   }
}

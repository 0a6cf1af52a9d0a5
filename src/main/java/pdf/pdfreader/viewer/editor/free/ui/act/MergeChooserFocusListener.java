package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;

public final class MergeChooserFocusListener implements View.OnFocusChangeListener {
   public final ReaderMergeChooserActivity activity;

   public MergeChooserFocusListener(ReaderMergeChooserActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      if (hasFocus) {
         this.activity.searchKeyboardVisible = true;
      } else {
         ReaderMergeChooserActivity.Companion companion = ReaderMergeChooserActivity.Companion;
      }

   }
}

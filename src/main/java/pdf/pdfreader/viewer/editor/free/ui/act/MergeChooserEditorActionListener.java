package pdf.pdfreader.viewer.editor.free.ui.act;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import pdf.pdfreader.viewer.editor.free.utils.extension.ViewExtensions;

public final class MergeChooserEditorActionListener implements TextView.OnEditorActionListener {
   public final EditText editText;
   public final ReaderMergeChooserActivity activity;

   public MergeChooserEditorActionListener(EditText editText, ReaderMergeChooserActivity activity) {
      this.editText = editText;
      this.activity = activity;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      ReaderMergeChooserActivity.Companion companion = ReaderMergeChooserActivity.Companion;
      if (actionId == 0 || actionId == 3) {
         if (actionId == 0 && event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
         CharSequence text = view.getText();
         String query;
         if (text != null) {
            query = text.toString();
         } else {
            query = "";
         }

         ViewExtensions.hideKeyboard(this.editText);
         if (!TextUtils.isEmpty(query)) {
            this.activity.filterPdfs(query);
            return true;
         }
      }

      return false;
   }
}

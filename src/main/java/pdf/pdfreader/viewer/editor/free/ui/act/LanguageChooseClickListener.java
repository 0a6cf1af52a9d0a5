package pdf.pdfreader.viewer.editor.free.ui.act;

import android.view.View;

public final class LanguageChooseClickListener implements View.OnClickListener {
   public final LanguageChooseActivity activity;

   public LanguageChooseClickListener(LanguageChooseActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int index = LanguageChooseActivity.DEFAULT_INDEX;
      this.activity.dismissPanel();
   }
}

package pdf.pdfreader.viewer.editor.free.ui.act;

import app.analytics.EventLogger;
import app.telnonix.PasswordPresenter;
import kotlin.collections.i_2;

public final class SearchDialogStateListener implements PasswordPresenter.DialogStateListener {
   public final ReaderOldSearchActivity activity;

   public SearchDialogStateListener(ReaderOldSearchActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onPasswordInvalid() {
      EventLogger.logEvent(this.activity, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false);
   }

   @Override
   public final void onDialogReady() {
      EventLogger.logEvent(this.activity, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false);
   }
}

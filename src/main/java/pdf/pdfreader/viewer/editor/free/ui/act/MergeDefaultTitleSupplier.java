package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.Intent;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.pdfreader.bridge.helpers.AttributionCallback;
import functions.ActionCallback;
import kotlin.collections.i_2;
import app.compat.LocaleListHelper;

public final class MergeDefaultTitleSupplier implements ActionCallback {
   public final int actionId;
   public final ReaderMergePdfActivity activity;

   public MergeDefaultTitleSupplier(ReaderMergePdfActivity activity, int actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      ReaderMergePdfActivity activity = this.activity;
      switch (this.actionId) {
         case 0: {
            int mode = ReaderMergePdfActivity.DEFAULT_MODE;
            Locale locale;
            if (Build.VERSION.SDK_INT >= 24) {
               locale = LocaleListHelper.firstLocale(activity.getResources().getConfiguration().getLocales());
            } else {
               locale = activity.getResources().getConfiguration().locale;
            }

            String time = new SimpleDateFormat(i_2.k("", ""), locale).format(Long.valueOf(System.currentTimeMillis()));
            return AttributionCallback.concatStrings(activity.getString(2131953213), time);
         }
         default: {
            int mode = ReaderMergePdfActivity.DEFAULT_MODE;
            Intent intent = activity.getIntent();
            return intent != null ? i_2.getRouteParm(intent) : null;
         }
      }
   }
}

package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.analytics.EventLogger;
import kotlin.collections.i_2;
import app.ads2.LocaleUtils;
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import kotlin.collections.StringDecoder;

public class SettingOpenWithGuideActivity extends BasePdfActivity {
   public static final int DEFAULT_FLAG;

   @Override
   public final int getLayoutResId() {
      return 2131558464;
   }

   @Override
   public final int getStatusBarColor() {
      return ContextCompat.getColor(this, 2131099710);
   }

   @Override
   public final int getNavigationBarColor() {
      return ContextCompat.getColor(this, 2131099710);
   }

   @Override
   public final void initViews() {
   }

   @Override
   public final void onCreate(Bundle bundle) {
      if (Build.VERSION.SDK_INT != 26) {
         this.setRequestedOrientation(1);
      }

      super.onCreate(bundle);
      EventLogger.logEvent(this, i_2.k("", ""), i_2.k("", ""), i_2.k("", ""), false);
      this.findViewById(2131364130).setLayoutDirection(LocaleUtils.isSystemRtl() ? 1 : 0);
   }

   @Override
   public final void onPause() {
      super.onPause();
      this.overridePendingTransition(0, 0);
   }

   @Override
   public final void initData() {
      TextView titleText = (TextView)this.findViewById(2131362111);
      TextView descriptionText = (TextView)this.findViewById(2131365416);
      Button button = (Button)this.findViewById(2131362277);
      Context context = ContextExtensions.localizedContext(this);
      // Logs the tap and closes the guide (copied from app.ui.ClickHandler4 kind 20, which stays out
      // of the build).
      button.setOnClickListener(view -> {
         EventLogger.logEventWithLabel(
                 view.getContext(),
                 StringDecoder.decode("", ""),
                 StringDecoder.decode("", ""),
                 StringDecoder.decode("", ""),
                 false);
         finish();
      });
      titleText.setText(context.getString(2131953144));
      descriptionText.setText(context.getString(2131952914, context.getString(2131953144)));
      button.setText(context.getString(2131951655));
   }

   static {
      DEFAULT_FLAG = 0;
   }
}

package pdf.pdfreader.viewer.editor.free.ui.act;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.analytics.EventLogger;
import kotlin.collections.i_2;
import app.ads2.LocaleUtils;
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity;
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.widget.TtsWidgetClickListener;
import pdf.pdfreader.viewer.editor.free.utils.extension.ContextExtensions;
import app.timer.DimensionConstants;

public class SettingOpenWithGuideABActivity extends BasePdfActivity {
   public static final int DEFAULT_FLAG;
   public boolean variantB = false;

   @Override
   public final int getLayoutResId() {
      return 2131558465;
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
      Intent intent = this.getIntent();
      if (intent != null) {
         this.variantB = TextUtils.equals(intent.getStringExtra(i_2.k("", "")), i_2.k("", ""));
      }

      if (Build.VERSION.SDK_INT != 26) {
         this.setRequestedOrientation(1);
      }

      super.onCreate(bundle);
      DimensionConstants.apply(this);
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
      TextView titleText = (TextView)this.findViewById(2131365633);
      View iconContainer = (RelativeLayout)this.findViewById(2131363784);
      ImageView variantImage = (ImageView)this.findViewById(2131363542);
      ImageView defaultImage = (ImageView)this.findViewById(2131363541);
      TextView firstStepText = (TextView)this.findViewById(2131365631);
      TextView secondStepText = (TextView)this.findViewById(2131365632);
      TextView actionButton = (TextView)this.findViewById(2131365626);
      View indicator = this.findViewById(2131363696);
      Context context = ContextExtensions.localizedContext(this);
      if (this.variantB) {
         String appName = context.getString(2131953048);
         String optionName = context.getString(2131951788);
         String title = context.getString(2131953031, appName, optionName);
         SpannableString titleSpan = new SpannableString(title);
         ForegroundColorSpan highlight = new ForegroundColorSpan(ContextCompat.getColor(this, 2131099739));
         ForegroundColorSpan secondHighlight = new ForegroundColorSpan(ContextCompat.getColor(this, 2131099739));
         int appNameStart = title.indexOf(appName);
         titleSpan.setSpan(highlight, appNameStart, appName.length() + appNameStart, 17);
         titleSpan.setSpan(new StyleSpan(1), appNameStart, appName.length() + appNameStart, 17);
         int optionStart = title.indexOf(optionName);
         titleSpan.setSpan(secondHighlight, optionStart, optionName.length() + optionStart, 17);
         titleSpan.setSpan(new StyleSpan(1), optionStart, optionName.length() + optionStart, 17);
         titleText.setText(titleSpan);
         int size = this.getResources().getDimensionPixelOffset(2131165914);
         ViewGroup.LayoutParams containerParams = iconContainer.getLayoutParams();
         containerParams.height = size;
         iconContainer.setLayoutParams(containerParams);
         variantImage.setVisibility(0);
         defaultImage.setVisibility(8);
         RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams)indicator.getLayoutParams();
         indicatorParams.height = size;
         indicatorParams.width = size;
         indicatorParams.setMarginStart(-size / 2);
         indicator.setLayoutParams(indicatorParams);
         String firstName = context.getString(2131953048);
         String firstStep = context.getString(2131953030, firstName);
         SpannableString firstStepSpan = new SpannableString(firstStep);
         int firstStart = firstStep.indexOf(firstName);
         firstStepSpan.setSpan(highlight, firstStart, firstName.length() + firstStart, 17);
         firstStepSpan.setSpan(new StyleSpan(1), firstStart, firstName.length() + firstStart, 17);
         firstStepText.setText(firstStepSpan);
         String secondName = context.getString(2131951788);
         String secondStep = context.getString(2131953033, secondName);
         SpannableString secondStepSpan = new SpannableString(secondStep);
         int secondStart = secondStep.indexOf(secondName);
         secondStepSpan.setSpan(highlight, secondStart, secondName.length() + secondStart, 17);
         secondStepSpan.setSpan(new StyleSpan(1), secondStart, secondName.length() + secondStart, 17);
         secondStepText.setText(secondStepSpan);
      } else {
         String template = context.getString(2131953034);
         String highlighted = String.format(i_2.k("", ""), context.getString(2131953048));
         titleText.setText(Html.fromHtml(template.replace(i_2.k("", ""), highlighted)));
         int size = this.getResources().getDimensionPixelOffset(2131165824);
         ViewGroup.LayoutParams containerParams = iconContainer.getLayoutParams();
         containerParams.height = size;
         iconContainer.setLayoutParams(containerParams);
         variantImage.setVisibility(8);
         defaultImage.setVisibility(0);
         RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams)indicator.getLayoutParams();
         indicatorParams.height = size;
         indicatorParams.width = size;
         indicatorParams.setMarginStart(-size / 2);
         indicator.setLayoutParams(indicatorParams);
         firstStepText.setText(Html.fromHtml(context.getString(2131953032)));
         ForegroundColorSpan highlight = new ForegroundColorSpan(ContextCompat.getColor(this, 2131099739));
         String appName = context.getString(2131953048);
         String secondStep = context.getString(2131953033, appName);
         SpannableString secondStepSpan = new SpannableString(secondStep);
         int start = secondStep.indexOf(appName);
         secondStepSpan.setSpan(highlight, start, appName.length() + start, 17);
         secondStepSpan.setSpan(new StyleSpan(1), start, appName.length() + start, 17);
         secondStepText.setText(secondStepSpan);
      }

      actionButton.setOnClickListener(new TtsWidgetClickListener(this, 5));
      actionButton.setText(context.getString(2131951655));
   }

   static {
      DEFAULT_FLAG = 0;
   }
}

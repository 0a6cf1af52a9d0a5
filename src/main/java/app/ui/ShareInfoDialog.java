package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

import app.ads2.AppConfig;
import app.ads2.CpuUsageMonitor;
import app.ads2.IntentUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.dialog.BaseDialog;
import kotlin.collections.i_2;

public final class ShareInfoDialog extends BaseDialog implements View.OnClickListener {

    public final boolean showPrices;
    public final String prefix;
    public final boolean shouldNotify;

    public boolean fullScreen;
    public boolean dismissOnClick;

    public String titleText;
    public String descText;
    public String linkText;

    public OnActionListener listener;

    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView descView;
    public TextView priceView;
    public TextView ratioView;

    @Override
    public int getLayoutId() {
        return 2131558615;
    }

    public interface OnActionListener {
        void onAction();
    }

    public ShareInfoDialog(Context context) {
        super(context);
        showPrices = true;
        prefix = "";
        fullScreen = false;
        dismissOnClick = true;
        shouldNotify = false;
    }

    public ShareInfoDialog(Context context, String title, String message, String prefix, boolean shouldNotify) {
        super(context);
        this.fullScreen = false;
        this.dismissOnClick = true;
        this.showPrices = false;
        this.prefix = "";
        this.shouldNotify = shouldNotify;
        titleText = title;
        descText = message;
        linkText = prefix;
    }

    public ShareInfoDialog(Context context, int id) {
        super(context);
        this.fullScreen = false;
        this.dismissOnClick = true;
        this.showPrices = false;
        this.prefix = "";
        this.shouldNotify = true;
    }

    @Override
    public void bindViews() {
        View root = contentRoot();
        titleView    = root.findViewById(2131365492);
        subtitleView = root.findViewById(2131365760);
        descView     = root.findViewById(2131365508);
        priceView    = root.findViewById(2131365669);
        ratioView    = root.findViewById(2131365604);
        iconView     = root.findViewById(2131363509);

        Context context = getContext();

        if (!TextUtils.isEmpty(linkText)) {
            titleView.setText(linkText);
        }

        titleView.setOnClickListener(this);
        iconView.setImageResource(2131231861);

        if (!TextUtils.isEmpty(titleText)) {
            subtitleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(descText)) {
            descView.setText(descText);
        }

        if (!showPrices) {
            priceView.setVisibility(View.GONE);
            ratioView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);
            ratioView.setVisibility(View.VISIBLE);

            CpuUsageMonitor monitor = new CpuUsageMonitor();
            float cpuPrice = monitor.sample();
            String priceValue = new DecimalFormat(i_2.k("", "")).format(cpuPrice);
            String priceStr = new StringBuilder(priceValue).append(i_2.k("", "")).toString();

            String ratioValue = AppConfig.getUsage(context) + i_2.k("", "");

            String lineRatio = ratioValue;
            if (!TextUtils.isEmpty(prefix)) {
                lineRatio = new StringBuilder(prefix).append(i_2.k("", "")).toString();
            }

            String priceText = context.getString(2131953253, priceStr);
            String ratioText = context.getString(2131953183, lineRatio);

            priceView.setText(highlight(-23773, priceText, priceStr));
            ratioView.setText(highlight(-16726936, ratioText, lineRatio));
        }

        Window window = getWindow();
        if (window != null && fullScreen) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        int id = v.getId();
        if (id == 2131365492) {
            OnActionListener listener = this.listener;
            if (listener != null) {
                listener.onAction();
            }
            IntentUtils.open(context);
        }
        if (dismissOnClick) {
            dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!shouldNotify) {
            Context context = getContext();
            Intent intent = new Intent(i_2.k("", ""));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    public static SpannableString highlight(int color, String text, String key) {
        SpannableString spannable = new SpannableString(text);

        int length = key.length();
        String k = i_2.k("", "");
        ColorStateList colorStateList = ColorStateList.valueOf(color);

        int indexOf = text.indexOf(key);
        int index = indexOf;
        if (indexOf < 0) {
            length = 0;
            index = 0;
        }

        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(k, 1, -1, colorStateList, null);
        int flags = 33;
        spannable.setSpan(textAppearanceSpan, index, length + index, flags);
        return spannable;
    }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import pdf.pdfreader.viewer.editor.free.R;

/** Binding of the voice package purchase dialog (dialog_voice_package_purchase). */
public final class GradientTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvGradient;
    public final View discountBanner;
    public final TextView countdownText;
    public final TextView priceText;
    public final TextView priceStrikeText;
    public final TextView purchaseButton;
    public final TextView continueButton;

    private GradientTextBinding(LinearLayout root) {
        this.root = root;
        tvGradient = root.requireViewById(R.id.voice_gradient_tv);
        discountBanner = root.requireViewById(R.id.voice_discount_banner);
        countdownText = root.requireViewById(R.id.voice_countdown_tv);
        priceText = root.requireViewById(R.id.voice_price_tv);
        priceStrikeText = root.requireViewById(R.id.voice_price_strike_tv);
        purchaseButton = root.requireViewById(R.id.voice_purchase_btn);
        continueButton = root.requireViewById(R.id.voice_continue_btn);
    }

    public static GradientTextBinding inflate(LayoutInflater inflater) {
        return new GradientTextBinding((LinearLayout) inflater.inflate(R.layout.dialog_voice_package_purchase, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}

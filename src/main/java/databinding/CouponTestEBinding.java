package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import pdf.pdfreader.viewer.editor.free.widget.text.ItalicTextView;

/** Binding of the paywall coupon dialog (dialog_subscription_coupon_test_e). */
public final class CouponTestEBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ItalicTextView afterDiscountTv;
    public final LottieAnimationView animView;
    public final AppCompatImageView closeIv;
    public final ConstraintLayout containerCl;
    public final TextView couponClaimTv;
    public final ItalicTextView couponGiftBottomTv;
    public final ItalicTextView couponGiftTopTv;
    public final ItalicTextView couponSubtitleTv;
    public final ItalicTextView couponTitleTv;
    public final View priceLine;
    public final AppCompatTextView savePrice1Tv;
    public final AppCompatTextView savePrice2Tv;
    public final AppCompatTextView savePrice2UnitTv;

    public CouponTestEBinding(ConstraintLayout root, ItalicTextView afterDiscountTv, LottieAnimationView animView,
            AppCompatImageView closeIv, ConstraintLayout containerCl, TextView couponClaimTv,
            ItalicTextView couponGiftBottomTv, ItalicTextView couponGiftTopTv, ItalicTextView couponSubtitleTv,
            ItalicTextView couponTitleTv, View priceLine, AppCompatTextView savePrice1Tv,
            AppCompatTextView savePrice2Tv, AppCompatTextView savePrice2UnitTv) {
        this.root = root;
        this.afterDiscountTv = afterDiscountTv;
        this.animView = animView;
        this.closeIv = closeIv;
        this.containerCl = containerCl;
        this.couponClaimTv = couponClaimTv;
        this.couponGiftBottomTv = couponGiftBottomTv;
        this.couponGiftTopTv = couponGiftTopTv;
        this.couponSubtitleTv = couponSubtitleTv;
        this.couponTitleTv = couponTitleTv;
        this.priceLine = priceLine;
        this.savePrice1Tv = savePrice1Tv;
        this.savePrice2Tv = savePrice2Tv;
        this.savePrice2UnitTv = savePrice2UnitTv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}

/*
 * On each frame of a ValueAnimator, passes the animated fraction to a callback and drives a
 * RelativeLayout's LinearLayout weight and its alpha from that fraction, interpolated between
 * startValue and endValue.
 */
package app.async;

import kotlin.jvm.functions.Function1;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.pdfreader.bridge.helpers.AttributionCallback;

public final class ExpandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
  public final Function1<? super Float, ?> callback;
  public final float startValue;
  public final float endValue;
  public final LinearLayout.LayoutParams params;
  public final RelativeLayout container;

  public ExpandAnimatorListener(
      Function1<? super Float, ?> callback,
      float startValue,
      float endValue,
      LinearLayout.LayoutParams params,
      RelativeLayout container) {
    this.callback = callback;
    this.startValue = startValue;
    this.endValue = endValue;
    this.params = params;
    this.container = container;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator anim) {
    Object raw = AttributionCallback.readAnimatedValue("OW4EbTl0MW9u", "nMPT4a2Z", anim);
    Float animated = raw instanceof Float ? (Float) raw : null;
    // A frame whose value is not a Float is ignored, so neither the callback nor the layout
    // changes on that frame.
    if (animated == null) return;
    float p = animated.floatValue();
    this.callback.invoke(animated);
    float value = AttributionCallback.interpolate(this.endValue, this.startValue, p, this.startValue);
    LinearLayout.LayoutParams layoutParams = this.params;
    RelativeLayout container = this.container;
    // setLayoutParams requests a new layout, so it is called only when the weight changes; alpha
    // is set on every frame to the same interpolated value.
    if (layoutParams.weight != value) {
      layoutParams.weight = value;
      container.setLayoutParams(layoutParams);
    }
    container.setAlpha(value);
  }
}

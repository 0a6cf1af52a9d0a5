/*
 * Counterpart of ExpandWidthUpdater for float weights, with null checks on the params and the
 * layout.
 */
package app.async;

import functions.Callback;

import android.widget.LinearLayout;

import app.pdfreader.bridge.helpers.AttributionCallback;

/**
 * Applies the interpolated weight to the layout params.
 */
public final class WeightUpdater implements Callback {
  public final float start;
  public final float end;
  public final LinearLayout.LayoutParams params;
  public final LinearLayout layout;

  public WeightUpdater(float start, float end, LinearLayout.LayoutParams params, LinearLayout layout) {
    this.start = start;
    this.end = end;
    this.params = params;
    this.layout = layout;
  }

  @Override
  public Object invoke(Object progress) {
    // progress must be a Float; any other type fails the cast.
    float p = ((Float) progress).floatValue();
    float value = AttributionCallback.interpolate(this.end, this.start, p, this.start);
    LinearLayout.LayoutParams target = this.params;
    // Skipping an equal weight avoids a layout request on every frame; null params or a null
    // layout make the step a no-op.
    if (target != null && target.weight != value) {
      target.weight = value;
      LinearLayout layout = this.layout;
      if (layout != null) {
        layout.setLayoutParams(target);
      }
    }
    return kotlin.Unit.INSTANCE;
  }
}

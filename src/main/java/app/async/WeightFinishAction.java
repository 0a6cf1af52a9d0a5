/*
 * End-of-animation callback that sets a LinearLayout to its target weight and tolerates missing
 * params or a missing layout.
 */
package app.async;

import functions.ActionCallback;

import android.widget.LinearLayout;

import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView;

/**
 * Runs after the animation finishes: applies the final weight and
 * clears the selected state when not selected.
 */
public final class WeightFinishAction implements ActionCallback {
  public final LinearLayout.LayoutParams params;
  public final float weight;
  public final LinearLayout layout;
  public final boolean selected;
  public final AnnotateTabExpandView view;

  public WeightFinishAction(
      LinearLayout.LayoutParams params,
      float weight,
      LinearLayout layout,
      boolean selected,
      AnnotateTabExpandView view) {
    this.params = params;
    this.weight = weight;
    this.layout = layout;
    this.selected = selected;
    this.view = view;
  }

  @Override
  public Object invoke() {
    LinearLayout.LayoutParams target = this.params;
    // Null params or a null layout skip the weight update, and an unchanged weight skips
    // setLayoutParams; the selected-state step below still runs in every case.
    if (target != null) {
      float w = this.weight;
      if (target.weight != w) {
        target.weight = w;
        LinearLayout layout = this.layout;
        if (layout != null) {
          layout.setLayoutParams(target);
        }
      }
    }
    if (!this.selected) {
      // This step only deselects; a selected view is left as it is.
      this.view.setSelected(false);
    }
    return kotlin.Unit.INSTANCE;
  }
}

/*
 * Final step of the tab expand animation: it fixes the view's width at its end value, clears the
 * selected state when the tab is not selected, and reports the selected flag to an optional
 * callback.
 */
package app.async;

import functions.ActionCallback;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.view.ViewGroup;

import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView;

/** 展开动画完成后执行：应用最终宽度并通知回调 */
public final class ExpandFinishAction implements ActionCallback {
  public final ViewGroup.MarginLayoutParams params;
  public final int width;
  public final AnnotateTabExpandView view;
  public final boolean selected;
  public final Function1<? super Boolean, ?> callback;

  public ExpandFinishAction(
      ViewGroup.MarginLayoutParams params,
      int width,
      AnnotateTabExpandView view,
      boolean selected,
      Function1<? super Boolean, ?> callback) {
    this.params = params;
    this.width = width;
    this.view = view;
    this.selected = selected;
    this.callback = callback;
  }

  @Override
  public Object invoke() {
    ViewGroup.MarginLayoutParams target = this.params;
    // Writes the final width even if the per-frame updates stopped short, so the view always ends
    // at exactly this width.
    target.width = this.width;
    View view = this.view;
    boolean selected = this.selected;
    view.setLayoutParams(target);
    if (!selected) {
      this.view.setSelected(false);
    }
    Function1<? super Boolean, ?> callback = this.callback;
    // The callback may be null; then only the layout and the selected state change.
    if (callback != null) {
      callback.invoke(selected ? Boolean.TRUE : Boolean.FALSE);
    }
    return kotlin.Unit.INSTANCE;
  }
}

/*
 * Holds everything needed to start a tab's expand or collapse animation and, when invoked, hands
 * it to AnnotateTabExpandView.animateWeight. It builds an ExpandWidthUpdater that moves the width
 * from startWidth to endWidth on each frame, and an ExpandFinishAction that applies endWidth when
 * the animation ends. DeferredTask kind 0 invokes it only while the view's animation id is
 * unchanged.
 */
package app.async;

import functions.ActionCallback;
import kotlin.jvm.functions.Function1;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView;

/** 启动视图的布局参数动画：过程中更新宽度，结束时应用最终宽度 */
public final class ExpandTabAction implements ActionCallback {
  public final AnnotateTabExpandView view;
  public final LinearLayout.LayoutParams params;
  public final float startValue;
  public final float endValue;
  public final int startWidth;
  public final int endWidth;
  public final ViewGroup.MarginLayoutParams marginParams;
  public final boolean selected;
  public final Function1<? super Boolean, ?> callback;

  public ExpandTabAction(
      AnnotateTabExpandView view,
      LinearLayout.LayoutParams params,
      float startValue,
      float endValue,
      int startWidth,
      int endWidth,
      ViewGroup.MarginLayoutParams marginParams,
      boolean selected,
      Function1<? super Boolean, ?> callback) {
    this.view = view;
    this.params = params;
    this.startValue = startValue;
    this.endValue = endValue;
    this.startWidth = startWidth;
    this.endWidth = endWidth;
    this.marginParams = marginParams;
    this.selected = selected;
    this.callback = callback;
  }

  @Override
  public Object invoke() {
    AnnotateTabExpandView view = this.view;
    LinearLayout.LayoutParams params = this.params;
    float newValue = this.startValue;
    float oldValue = this.endValue;
    int startPx = this.startWidth;
    int endPx = this.endWidth;
    ViewGroup.MarginLayoutParams marginParams = this.marginParams;
    // The updater and the finish action share marginParams, so the per-frame widths and the final
    // width are written to the same params object.
    ExpandWidthUpdater widthUpdater =
        new ExpandWidthUpdater(startPx, endPx, marginParams, view);
    boolean selected = this.selected;
    Function1<? super Boolean, ?> callback = this.callback;
    ExpandFinishAction finishAction =
        new ExpandFinishAction(marginParams, endPx, view, selected, callback);
    // The weight runs from startValue to endValue inside animateWeight, while the width is
    // animated separately through the updater.
    view.animateWeight(params, newValue, oldValue, widthUpdater, finishAction);
    return kotlin.Unit.INSTANCE;
  }
}

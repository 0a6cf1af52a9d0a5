/*
 * Maps animation progress linearly to a pixel width and writes it to the shared margin params.
 */
package app.async;

import functions.Callback;

import android.view.ViewGroup;

import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView;

/** Applies the interpolated width to the view's layout params. */
public final class ExpandWidthUpdater implements Callback {
  public final int start;
  public final int end;
  public final ViewGroup.MarginLayoutParams params;
  public final AnnotateTabExpandView view;

  public ExpandWidthUpdater(int start, int end, ViewGroup.MarginLayoutParams params, AnnotateTabExpandView view) {
    this.start = start;
    this.end = end;
    this.params = params;
    this.view = view;
  }

  @Override
  public Object invoke(Object progress) {
    float p = ((Float) progress).floatValue();
    // The result is truncated toward zero: start 100, end 300 and p 0.25 give 150, while p 0.333
    // gives 166.6, which is stored as 166.
    int width = (int) ((this.end - this.start) * p + this.start);
    ViewGroup.MarginLayoutParams target = this.params;
    // A layout is requested only when the integer width actually changes.
    if (target.width != width) {
      target.width = width;
      AnnotateTabExpandView view = this.view;
      view.setLayoutParams(target);
    }
    return kotlin.Unit.INSTANCE;
  }
}

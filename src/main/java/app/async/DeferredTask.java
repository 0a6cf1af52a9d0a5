/*
 * Runs one of three deferred jobs chosen by kind, with target as the receiver and extra as the
 * payload. Kind 0 invokes an ExpandTabAction only while the AnnotateTabExpandView's animation id
 * still equals index and the view is attached. Kind 1 opens a PDF for the merge chooser and posts
 * the result to the activity's main handler. Any other kind sets a FrameLayout's start margin to
 * index and then shows a Group.
 */
package app.async;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.Group;

import app.ads2.ToastHelper;

import kotlin.collections.i_2;

import lib.zj.pdfeditor.ReaderPDFCore;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.AnnotateTabExpandView;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergeChooserActivity;


public final class DeferredTask implements Runnable {
  public final KeyEvent.Callback target;
  public final Object extra;
  /**
   * Selects the branch in run(); any value other than 0 or 1 takes the margin branch.
   */
  public final int kind;
  /**
   * Meaning depends on kind: the animation id to match (0), the list position (1), or the start
   * margin in pixels (any other).
   */
  public final int index;

  // --- Constructor with explicit kind ---
  public DeferredTask(int index, int kind, KeyEvent.Callback target, Object extra) {
    this.kind = kind;
    this.target = target;
    this.extra = extra;
    this.index = index;
  }

  // --- Constructor for kind 0 ---
  public DeferredTask(int index, AnnotateTabExpandView target, ExpandTabAction extra) {
    this.kind = 0;
    this.index = index;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public void run() {
    final int ord = this.index;
    final Object target = this.extra;

    switch (this.kind) {
      case 0: {
        AnnotateTabExpandView view = (AnnotateTabExpandView) this.target;
        // 仅当动画序号未变且视图仍挂载时执行
        if (ord == view.getAnimationId() && view.isAttachedToWindow()) {
          ExpandTabAction action = (ExpandTabAction) target;
          action.invoke();
        }
        return;
      }
      case 1: {
        ReaderMergeChooserActivity activity = (ReaderMergeChooserActivity) this.target;
        PdfPreviewEntity item = (PdfPreviewEntity) target;
        ReaderPDFCore documentCore;
        try {
          // The document is opened on whatever thread runs this task; only the result is handed to
          // the main thread, on success with position ord, the core and the item.
          documentCore = new ReaderPDFCore(activity, item.getPath());
          activity.getMainHandler().post(() -> activity.onMergeItemOpened(ord, documentCore, item));
        } catch (Exception e) {
          // On failure the loading dialog is closed and a toast is shown on the main thread.
          activity.getMainHandler().post(() -> {
            activity.dismissLoadingDialog();
            ToastHelper.showToastAtOffset(
                activity,
                activity.getString(2131953301),
                true,
                null,
                -1
            );
            e.printStackTrace();
            // Reports the item count and refreshes only position ord, with a payload, instead
            // of rebinding the whole list.
            activity.onItemClick(activity.getPdfAdapter().getSelectedIds().size());
            activity.getPdfAdapter().notifyItemChanged(ord, java.util.Collections.singletonList(""));
          });
        }
        return;
      }
      default: {
        FrameLayout container = (FrameLayout) this.target;
        Group group = (Group) target;
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // A view without layout params cannot take a margin, so this branch throws; params that
        // are not MarginLayoutParams fail at the cast below.
        if (params == null) {
          throw new NullPointerException(i_2.k("OnVcbHVjDW4PbxEgMmVVYzVzQSAWb0duLW5rbhhsDiAgeUBldWECZBNvDGR-dhxlIy5jaQd3IHItdTYuIGEQZz1ufGEsbxl0MWEXYT1z", "XfNRBFmb"));
        }
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
        marginParams.setMarginStart(ord);
        container.setLayoutParams(marginParams);
        // 0 is View.VISIBLE, and the group is shown only after the new margin has been applied.
        group.setVisibility(0);
        return;
      }
    }
  }
}

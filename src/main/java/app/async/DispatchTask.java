/*
 * Runs one of ten unrelated jobs, picked by kind, with first, second and third cast to the types
 * that branch expects; a wrong type for the kind fails with ClassCastException. Kind 0 scrolls a
 * HorizontalScrollView so that a child plus padding is fully visible. Kind 1 loads text-selection
 * rectangles into an editor, kind 2 reports an interrupted open from the splash screen, and kinds
 * 3, 4 and 7 forward their arguments to static helpers. Kind 5 starts a page selection, kind 6
 * opens the free-text editor, kind 8 sends an AI chat message, and any other kind starts the merge
 * screen.
 */
package app.async;

import app.callbacks2.MultiSortComparator;
import app.callbacks2.SelectRangeTask;
import app.ads2.ToastHelper;
import app.dispatch3.DispatchRunnable;
import app.airesult.SendQueue;
import app.actions.ChatSession;
import app.actions.DispatchingCallback;
import app.ads4.FullAdHelper;
import app.callback.ReaderUtils;
import app.jalratec.JalraTecEvent;
import pdf.render.page.Actions;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustPlayStorePurchase;
import com.adjust.sdk.OnPurchaseVerificationFinishedListener;
import com.inmobi.media.ec_2;
import com.inmobi.media.m6_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.i_2;

import lib.zj.pdfeditor.FreeTextEditCallback;
import lib.zj.pdfeditor.FreeTextEditController;
import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.text.PDFFreeTextEditView;
import lib.zj.pdfeditor.text.editor.TextEditorState;

import pdf.pdfreader.viewer.editor.free.ReaderSplashActivity;
import pdf.pdfreader.viewer.editor.free.feature.ai.ui.activity.AIChatActivity;
import pdf.pdfreader.viewer.editor.free.feature.ai.vm.AIChatViewModel;
import pdf.pdfreader.viewer.editor.free.feature.preview.ui.widget.PdfEditTestPlanYView;
import pdf.pdfreader.viewer.editor.free.feature.tts.ui.dialog.ActionDispatcher;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.StartSelectionClickListener;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderHomeActivity;
import pdf.pdfreader.viewer.editor.free.ui.act.ReaderMergePdfActivity;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;
import pdf.pdfreader.viewer.editor.free.utils.share.ThirdOpenStatus;

/**
 * 按 kind 选择分支执行的 Runnable，first/second/third 为各分支所需参数。
 */
public final class DispatchTask implements Runnable {
  public final Object first;
  public final Object second;
  public final Object third;
  /**
   * Branch selector for run(); negative values and values above 8 all take the default
   * merge-screen branch.
   */
  public final int kind;

  public DispatchTask(int kind, Object first, Object second, Object third) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public void run() {
    switch (this.kind) {
      case 0: {
        HorizontalScrollView scrollView = (HorizontalScrollView) this.first;
        int visibleWidth = scrollView.getWidth();
        // A scroll view that is not yet laid out has width 0, so there is nothing to measure
        // against.
        if (visibleWidth <= 0) {
          return;
        }
        PdfEditTestPlanYView planView = (PdfEditTestPlanYView) this.second;
        int padding = planView.getResources().getDimensionPixelSize(2131165842);
        View selectedChild = (View) this.third;
        // The span to reveal is the child widened by padding on both sides, in content
        // coordinates; subtracting the scroll offset gives its position in the visible window.
        int left = selectedChild.getLeft() - padding;
        int right = selectedChild.getRight() + padding;
        int currentScrollX = scrollView.getScrollX();
        int viewLeft = left - currentScrollX;
        int viewRight = right - currentScrollX;
        // 选中项已完整可见时无需滚动
        if (viewLeft >= 0 && viewRight <= visibleWidth) {
          return;
        }
        // Example: width 400, padding 16, child 500..600 and scrollX 0 give a span of 484..616
        // that overflows on the right, so targetX = 616 - 400 = 216, which aligns the right edges.
        // With scrollX 520 instead, viewLeft is -36 and targetX = 484, which aligns the left
        // edges.
        int targetX;
        if (viewLeft < 0) {
          targetX = left;
        } else if (viewRight > visibleWidth) {
          targetX = right - visibleWidth;
        } else {
          targetX = currentScrollX;
        }
        if (targetX < 0) {
          targetX = 0;
        }
        // Clamps to the largest valid offset, content width minus visible width (0 when there is
        // no child or the content is narrower), so smoothScrollTo gets a reachable position.
        View child = scrollView.getChildAt(0);
        int contentWidth = child != null ? child.getWidth() : 0;
        int maxScrollX = contentWidth - visibleWidth;
        if (maxScrollX < 0) {
          maxScrollX = 0;
        }
        if (targetX > maxScrollX) {
          targetX = maxScrollX;
        }
        // Skips the scroll when the clamped target equals the current offset.
        if (targetX != currentScrollX) {
          scrollView.smoothScrollTo(targetX, 0);
        }
        return;
      }
      case 1: {
        SelectRangeTask selectTask = (SelectRangeTask) this.first;
        RectF[] rects = (RectF[]) this.second;
        ReaderPDFCore.SelectInfo selectInfo = (ReaderPDFCore.SelectInfo) this.third;

        // Replaces any earlier selection: the rectangles are copied into selectRects and sorted
        // with MultiSortComparator(0), so the first and last entries give the two ends of the
        // selection.
        selectTask.editor.clearRects();
        selectTask.editor.setState(TextEditorState.SELECT_TEXT);
        List<RectF> list = selectTask.editor.selectRects;
        list.clear();
        Collections.addAll(list, rects);
        List<RectF> boxList = selectTask.editor.selectRects;
        Collections.sort(boxList, new MultiSortComparator(0));
        if (!selectTask.editor.selectRects.isEmpty()) {
          RectF startRect = selectTask.editor.selectRects.get(0);
          RectF endRect = selectTask.editor.selectRects.get(selectTask.editor.selectRects.size() - 1);

          // The cursors are 2-pixel-wide bars at the left edge of the first rectangle and the
          // right edge of the last; with no rectangles they are not set here.
          selectTask.editor.startCursorRect.set(startRect.left, startRect.top, startRect.left + 2.0f, startRect.bottom);
          selectTask.editor.endCursorRect.set(endRect.right - 2.0f, endRect.top, endRect.right, endRect.bottom);
        }
        selectTask.editor.startAuxRect.setEmpty();
        selectTask.editor.endAuxRect.setEmpty();
        selectTask.editor.selectInfoAlt = selectInfo;
        selectTask.editor.updateSelectBounds();

        // Redraws the page at once and queues DispatchRunnable kind 4 on the editor handler, so
        // that work runs in a later message.
        selectTask.editor.pageView.invalidate();
        selectTask.editor.handler.post(new DispatchRunnable(selectTask.editor.pageView, 4));
        selectTask.editor.applyFontToSelection(null);
        selectTask.editor.updateImageBounds();
        return;
      }
      case 2: {
        ReaderSplashActivity splash = (ReaderSplashActivity) this.first;
        ActionDispatcher dispatcher = (ActionDispatcher) this.second;
        ArrayList items = (ArrayList) this.third;
        // Logs, shows a toast from a string resource, then sends an INTERRUPT JalraTecEvent
        // carrying items through the dispatcher.
        String logText = i_2.k("AW0kZykgNmFFcwIgW25CZSNyHXB0", "HyhELF9C");
        ReaderSplashActivity.SplashLogger.logStart(logText);
        String string = splash.getString(2131952497);

        ToastHelper.showToastAtOffset(splash, string, false, null, -1);
        dispatcher.invoke(new JalraTecEvent(ThirdOpenStatus.INTERRUPT, items));
        return;
      }
      case 3: {
        ActivityHandler activityHandler = (ActivityHandler) this.first;
        AdjustEvent adjustEvent = (AdjustEvent) this.second;
        OnPurchaseVerificationFinishedListener onPurchaseVerificationFinishedListener = (OnPurchaseVerificationFinishedListener) this.third;

        // Passes the handler, event and listener unchanged to ActivityHandler.S.
        ActivityHandler.S(activityHandler, adjustEvent, onPurchaseVerificationFinishedListener);
        return;
      }
      case 4: {

        ActivityHandler activityHandler = (ActivityHandler) this.first;
        AdjustPlayStorePurchase adjustPlayStorePurchase = (AdjustPlayStorePurchase) this.second;
        OnPurchaseVerificationFinishedListener onPurchaseVerificationFinishedListener1 =
            (OnPurchaseVerificationFinishedListener) this.third;

        // Passes the handler, purchase and listener unchanged to ActivityHandler.D.
        ActivityHandler.D(activityHandler, adjustPlayStorePurchase, onPurchaseVerificationFinishedListener1);
        return;
      }
      case 5: {

        StartSelectionClickListener startSelectionClickListener = (StartSelectionClickListener) this.first;
        // Does nothing once the listener's host activity is finishing or destroyed.
        if (WindowExtKt.isFinishingOrDestroyed(startSelectionClickListener.holder.this$0)) {
          return;
        }

        PageView.Selection.StartCallback pageRange = (PageView.Selection.StartCallback) this.second;
        PointF point = (PointF) this.third;

        // A missing point starts the selection at (0, 0).
        if (point != null) {
          pageRange.start(point.x, point.y);
        } else {
          pageRange.start(0.0f, 0.0f);
        }
        return;
      }
      case 6: {

        FreeTextEditController editController = (FreeTextEditController) this.first;
        PDFFreeTextEditView editView = (PDFFreeTextEditView) this.second;

        // 0 is View.VISIBLE; a detached or hidden edit view is ignored, as is one that is not in
        // editing mode.
        if (!editView.isAttachedToWindow() || editView.getVisibility() != 0) return;

        boolean editing = editView.editing;

        if (editing) {
          int[] location = new int[2];
          editController.containerView.getLocationOnScreen(location);
          // The frame is shifted by the container's position on screen, giving screen coordinates
          // for the editor.
          RectF frame = editView.getFrame();
          frame.offset(location[0], location[1]);
          int textType = editView.getFreeTextType();
          int textColor = editView.getTextColor();
          editView.getOriginFontSize();
          FreeTextEditCallback callback = new FreeTextEditCallback(editController, editView);

          Actions previewActions = (Actions) this.third;
          ReaderUtils.logMessage(
              i_2.k("B2RWVDd4BFBYcDNhZw==", "ptf2Rpqq"),
              i_2.k("dHNYbyJFCGkVQQFkBGUNdARvRSBCcgJjGUYg", "gDrcmYeA") + frame);

          // The callback is stored on the activity before the editor is shown.
          ReaderPreviewActivity activity = previewActions.activity;
          activity.freeTextCallback = callback;

          ReaderPreviewActivity.showFreeTextEditor(activity, frame, textType, textColor);
          return;
        }
        return;
      }
      case 7: {
        m6_2 source = (m6_2) this.first;
        ec_2 payload = (ec_2) this.second;
        Context activity = (Context) this.third;

        // Passes the three arguments unchanged to m6_2.a.
        m6_2.a(source, payload, activity);

        return;
      }
      case 8: {
        AIChatViewModel model;

        AIChatActivity activity = (AIChatActivity) this.first;
        ChatSession session = (ChatSession) this.second;
        String message = (String) this.third;

        if (!activity.isFinishing()) {
          SendQueue.Ops.notifyStatus(Boolean.TRUE, Boolean.FALSE);
          // The original session is cloned, then the original gets display type 202 and both go to
          // sendPair; the clone and the original also go into a DispatchingCallback of kind 1.
          ChatSession clonedSession = activity.cloneChatInfo(session);
          session.displayType = 202;
          SendQueue.Ops.sendPair(session, clonedSession);

          model = activity.getViewModel();
          boolean singleFile = activity.isSingleFile;

          // A null message is sent as an empty string.
          if (message == null) {
            message = "";
          }
          model.sendMessage(activity, singleFile, message,
              new DispatchingCallback(
                  1,
                  activity, clonedSession, session
              )
          );
        }

        return;
      }
      default: {

        ReaderHomeActivity home = (ReaderHomeActivity) this.first;
        WeakReference contextRef = (WeakReference) this.second;
        ArrayList files = (ArrayList) this.third;

        // Checks full-ad availability for the home activity, then starts the merge screen with the
        // context held by the weak reference and the chosen files.
        FullAdHelper.INSTANCE.canShowFullAd(home);

        ReaderMergePdfActivity.Companion.start(
            (Context) contextRef.get(),
            files,
            i_2.k("DVI9TTxICU1yXzNPfUxT",
                "7WKrcFDP"),
            null
        );
        return;
      }
    }
  }
}

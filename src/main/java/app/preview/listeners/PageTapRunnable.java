/*
 * Turns a tap on the reader into the start of a text edit on the tapped page. It acts only while
 * the activity is alive and has a preview entity. When the tapped view is a PageView, it converts
 * the touch point into page coordinates. It then calls startTextEdit with a TextEditorModeListener
 * that wraps the owner callback.
 */
package app.preview.listeners;

import android.graphics.PointF;
import android.view.View;

import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.ReaderView;

import pdf.pdfreader.viewer.editor.free.pdfview.PageTapHandler;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;
import pdf.pdfreader.viewer.editor.free.pdfview.TextEditorModeListener;
import pdf.pdfreader.viewer.editor.free.utils.extension.WindowExtKt;

public final class PageTapRunnable implements Runnable {
    public final PageTapHandler.TapResultCallback owner;
    public final View view;
    public final float touchX;
    public final float touchY;

    public PageTapRunnable(PageTapHandler.TapResultCallback aVar, View view, float f2, float f3) {
        this.owner = aVar;
        this.view = view;
        this.touchX = f2;
        this.touchY = f3;
    }

    @Override
    public final void run() {
        PageTapHandler.TapResultCallback aVar = this.owner;
        PageTapHandler tapHandler = aVar.outer;
        ReaderPreviewActivity activity = tapHandler.activity;
        if (!WindowExtKt.isFinishingOrDestroyed(activity) && activity.previewEntity != null) {
            ReaderView readerView = activity.readerView;
            // When the view is not a PageView, the page defaults to the reader's displayed index,
            // or 0 if there is no reader view, and the point passed on stays null.
            int displayedViewIndex = readerView != null ? readerView.getDisplayedViewIndex() : 0;
            View targetView = this.view;
            PointF tapPointInPage = null;
            if (targetView instanceof PageView) {
                PageView pageView = (PageView) targetView;
                displayedViewIndex = pageView.getPage();
                PointF tapPoint = new PointF(this.touchX, this.touchY);
                // Convert the tap from view coordinates to page coordinates
                float scale = pageView.getEditorSourceScale() * pageView.getWidth() / pageView.pageSize.x;
                float offsetX = tapPoint.x - pageView.getLeft();
                float offsetY = tapPoint.y - pageView.getTop();
                tapPointInPage = new PointF(offsetX / scale, offsetY / scale);
            }
            TextEditorModeListener textEditorModeListener = new TextEditorModeListener(aVar);
            tapHandler.activity.startTextEdit(displayedViewIndex, true, true, textEditorModeListener, tapPointInPage);
        }
    }
}

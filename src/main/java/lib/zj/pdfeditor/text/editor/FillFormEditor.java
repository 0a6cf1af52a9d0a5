/*
 * Manages fill-and-sign items on one PDF page. loadPageFillSigns runs a prioritized task that
 * reads the page's fill-sign annotations, wraps each in a PageMatch and pushes a line or rectangle
 * shape for it to the page's ShapeEditor, then pushes a reload of that editor's shape list; the
 * finished list is published to fillItems on the handler. Selection (currentItem), adjust state
 * (fillState) and the snapshot bitmaps are shared between UI calls and these tasks, and
 * onPageChanged and reset clear them together. applyFormAdjust turns the shared SelectionFrame's
 * drag into an EditorHolder task, with a scale ratio when a resize handle was hit.
 */
package lib.zj.pdfeditor.text.editor;

import app.dispatch.ShapeEditor;
import app.dispatch.LineShape;
import dispatch.LineShapeTask;
import app.dispatch.RectShape;
import dispatch.RectShapeTask;

import app.callbacks2.BaseEditorController;
import app.callbacks2.EditorHolder;
import app.callbacks2.PageMatch;
import app.callbacks2.PrioritizedRunnable;
import app.callbacks2.SelectionFrame;
import app.callbacks2.SelectionSnapshot;

import events.EditorEvents;

import android.graphics.RectF;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Objects;

import lib.zj.pdfeditor.Annotation;
import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.PDFReaderView;
import lib.zj.pdfeditor.ReaderPDFCore;

public final class FillFormEditor extends BaseEditorController {
    /**
     * Only ever set to false here, by releaseBitmaps.
     */
    public boolean cacheValid = false;
    public boolean dirty;
    public final PDFPageView formView;
    public final PDFPageView pageView;
    /**
     * Null means the page has no items to draw; the list is replaced as a whole on the handler,
     * never changed in place.
     */
    public volatile ArrayList<PageMatch> fillItems = new ArrayList<>();
    public volatile PageMatch currentItem;
    public volatile FillFormState fillState = FillFormState.NONE;
    public volatile SelectionSnapshot bitmaps;

    /**
     * Orientation is read once from the view's configuration at construction.
     */
    public FillFormEditor(PDFPageView pageView, PDFPageView formView) {
        this.pageView = pageView;
        this.formView = formView;
        this.orientation = pageView.getContext().getResources().getConfiguration().orientation;
        pageView.getContext();
    }

    /**
     * Only overlappingLinkCount 0 (line) and 5 (rectangle) produce a shape; any other value, or a
     * null annotation, adds nothing. Positions, sizes and line width are all doubled, and
     * linkHighlightStyle is taken off each size first: FillSignWidth 40 with style 2 gives a
     * length of (40 - 2) * 2 = 76 and a line width of 4.
     */
    public static void applyFillSign(FillFormEditor fillFormEditor, PageMatch pageMatch) {
        fillFormEditor.getClass();
        Annotation annotation = pageMatch.annotation;
        if (annotation != null) {
            float linkHighlightStyle = pageMatch.linkHighlightStyle;
            int overlappingLinkCount = pageMatch.overlappingLinkCount;
            PDFPageView pageView = fillFormEditor.pageView;
            if (overlappingLinkCount == 0) {
                int formIndex = annotation.getFormIndex();
                float centerX = annotation.centerX() * 2.0f;
                float centerY = annotation.centerY();
                ShapeEditor applyListener = pageView.applyListener;
                LineShape lineShape = new LineShape(formIndex, centerX, centerY * 2.0f, (annotation.getFloatData("FillSignWidth") - linkHighlightStyle) * 2.0f, linkHighlightStyle * 2.0f, applyListener.pageView, false);
                applyListener.pushAction(new LineShapeTask(0, applyListener, lineShape));
            } else if (overlappingLinkCount == 5) {
                ShapeEditor applyListener = pageView.applyListener;
                RectShape rectShape = new RectShape(annotation.getFormIndex(), annotation.centerX() * 2.0f, annotation.centerY() * 2.0f, (annotation.getFloatData("FillSignWidth") - linkHighlightStyle) * 2.0f, (annotation.getFloatData("FillSignHeight") - linkHighlightStyle) * 2.0f, linkHighlightStyle * 2.0f, applyListener.pageView, false);
                applyListener.pushAction(new RectShapeTask(0, applyListener, rectShape));
            }
        }
    }

    /**
     * Pushes a task that syncs the ShapeEditor's shapes with the page's stored shape data, or
     * seeds both from defaultShapes when the page has nothing stored.
     */
    public static void refreshForms(FillFormEditor fillFormEditor) {
        ShapeEditor applyListener = fillFormEditor.pageView.applyListener;
        applyListener.getClass();
        applyListener.pushAction(() -> {
            PDFPageView pDFPageView = applyListener.pageView;
            ArrayList arrayList = ReaderPDFCore.getPageShapeAnnotData(pDFPageView.page);
            ArrayList arrayList2 = applyListener.shapes;
            if (arrayList != null) {
                // Copying before clear keeps the data intact even if the stored list and shapes
                // are the same object.
                ArrayList arrayList3 = new ArrayList(arrayList);
                arrayList2.clear();
                arrayList2.addAll(arrayList3);
            } else {
                arrayList2.clear();
                arrayList2.addAll(applyListener.defaultShapes);
                // Stores a separate copy, so later edits to shapes do not change the page's stored
                // list.
                ArrayList arrayList4 = new ArrayList(arrayList2);
                ReaderPDFCore.addPageShapeAnnotDataMap(pDFPageView.page, arrayList4);
            }
        });
    }

    @Override
    public final void onPageChanged(int page) {
        this.fillItems = null;
        clearSelection();
        releaseBitmaps();
        loadPageFillSigns(page);
        this.pageView.invalidate();
    }

    /**
     * The form view, when there is one, is told about every state change.
     */
    public final void setState(FillFormState fillFormState) {
        this.fillState = fillFormState;
        PDFPageView formView = this.formView;
        if (formView != null) {
            formView.onFillFormStateChanged(fillFormState);
        }
    }

    /**
     * Hands the parent reader view this page's helper, then clears the selection and redraws the
     * overlay.
     */
    public final void finishFillForm() {
        setState(FillFormState.NONE);
        PDFPageView pageView = this.pageView;
        ViewParent parent = pageView.getParent();
        if (parent instanceof PDFReaderView) {
            ((PDFReaderView) parent).setFillFormEditorHelper(pageView.fillFormEditorHelper);
        }
        clearSelection();
        pageView.refreshSelectionOverlay();
    }

    /**
     * In an unsupported mode, any existing items are cleared and the view is invalidated only if
     * there were items; no task is run.
     */
    public final void loadPageFillSigns(final int page) {
        if (!isModeSupported(this.mode)) {
            if (this.fillItems != null) {
                this.fillItems = null;
                this.pageView.invalidate();
                return;
            }
            return;
        }
        runTask(new PrioritizedRunnable() {
            @Override
            public final int getPriority() {
                return 99;
            }

            @Override
            public final void run() {
                // Skips the work if the editor is gone, the page is busy, or a newer request has
                // replaced this page.
                if (FillFormEditor.this.editor != null && !BaseEditorController.isPageBusy(page) && page == FillFormEditor.this.requestId) {
                    ArrayList<PageMatch> items = new ArrayList<>();
                    Annotation[] pageFillSignInfo = FillFormEditor.this.editor.getPageFillSignInfo(page);
                    // Called for every load that passes the check, even when the page has no
                    // fill-sign annotations.
                    FillFormEditor.this.pageView.prepareFillSigns();
                    if (pageFillSignInfo != null && pageFillSignInfo.length > 0) {
                        int length = pageFillSignInfo.length;
                        for (int index = 0; index < length; index++) {
                            Annotation annotation = pageFillSignInfo[index];
                            int intData = annotation.getIntData("FillSignType");
                            // The PageMatch width is FillSignWidth times FillSignWidthZoom, e.g.
                            // 40 * 1.5 = 60.
                            PageMatch pageMatch = new PageMatch(annotation, intData, annotation.getFloatData("FillSignWidth") * annotation.getFloatData("FillSignWidthZoom"), annotation.getFloatData("FillSignWidthZoom"), annotation.getFloatData("FillSignLW"));
                            items.add(pageMatch);
                            FillFormEditor.applyFillSign(FillFormEditor.this, pageMatch);
                        }
                        // Runs only when at least one annotation was found.
                        FillFormEditor.refreshForms(FillFormEditor.this);
                        // Publishes the complete list on the handler, so readers never see a list
                        // that is still being filled.
                        FillFormEditor.this.handler.post(() -> {
                            FillFormEditor.this.fillItems = items;
                            FillFormEditor.this.pageView.invalidate();
                        });
                        return;
                    }
                    FillFormEditor.this.handler.post(() -> {
                        FillFormEditor.this.fillItems = null;
                        FillFormEditor.this.pageView.invalidate();
                    });
                    return;
                }
                int currentRequest = FillFormEditor.this.requestId;
            }
        });
    }

    /**
     * Acts only in ADJUST_FORM with a current item and a frame hit; the guide reset and busy =
     * false below run on every call.
     */
    public final void applyFormAdjust(float delta) {
        if (!(this.fillState != FillFormState.ADJUST_FORM || this.currentItem == null)) {
            SelectionFrame instance = SelectionFrame.SelectionFrameHolder.instance;
            if (instance.hitAny) {
                if (this.bitmaps != null) {
                    // Keeps the snapshot in step with the dragged rectangle.
                    this.bitmaps.set(instance.activeRect);
                }
                RectF bounds = this.currentItem.bounds;
                Annotation annotation = this.currentItem.annotation;
                // Without bounds or an annotation, the selection is only cleared and no task is
                // run.
                if (bounds == null || annotation == null) {
                    instance.clearSelection();
                } else {
                    float ratio = 0.0f;
                    // Edge handles scale by one axis only; corner handles take the larger of the
                    // two ratios, so bounds of 100x50 dragged to 120x55 give max(1.2, 1.1) = 1.2.
                    if (instance.hitLeftCenter) {
                        ratio = instance.activeRect.width() / bounds.width();
                    } else if (instance.hitTopCenter) {
                        ratio = instance.activeRect.height() / bounds.height();
                    } else if (instance.hitRightCenter) {
                        ratio = instance.activeRect.width() / bounds.width();
                    } else if (instance.hitBottomCenter) {
                        ratio = instance.activeRect.height() / bounds.height();
                    } else if (instance.hitTopLeft) {
                        float widthRatio = instance.activeRect.width() / bounds.width();
                        ratio = Math.max(widthRatio, instance.activeRect.height() / bounds.height());
                    } else if (instance.hitTopRight) {
                        float widthRatio = instance.activeRect.width() / bounds.width();
                        ratio = Math.max(widthRatio, instance.activeRect.height() / bounds.height());
                    } else if (instance.hitBottomRight) {
                        float widthRatio = instance.activeRect.width() / bounds.width();
                        ratio = Math.max(widthRatio, instance.activeRect.height() / bounds.height());
                    } else if (instance.hitBottomLeft) {
                        float widthRatio = instance.activeRect.width() / bounds.width();
                        ratio = Math.max(widthRatio, instance.activeRect.height() / bounds.height());
                    } else {
                        // When no handle flag is set, the task is built with scaling off and a
                        // ratio of 0.
                        runTask(new EditorHolder(this, this.requestId, annotation, false, 0.0f, new RectF(instance.activeRect), this.bitmaps));
                    }
                    // A handle whose ratio works out to 0 (active width or height 0) runs no task.
                    if (ratio != 0.0f) {
                        // The active rectangle is copied because the frame is cleared right after.
                        runTask(new EditorHolder(this, this.requestId, annotation, true, ratio, new RectF(instance.activeRect), this.bitmaps));
                    }
                    instance.clearSelection();
                }
                PDFPageView pageView = this.pageView;
                // The overlay is redrawn only while the view is attached to a window.
                if (pageView.isAttachedToWindow()) {
                    pageView.refreshSelectionOverlay();
                }
            }
        }
        // Reset the alignment guides
        EditorAlignCheck alignCheck = EditorAlignCheck.Holder.instance;
        alignCheck.bottom = -1.0f;
        alignCheck.right = -1.0f;
        alignCheck.top = -1.0f;
        alignCheck.left = -1.0f;
        this.busy = false;
    }

    /**
     * Recycles each bitmap that is not yet recycled, drops the snapshot, and marks the cache
     * invalid even when there was no snapshot.
     */
    public final void releaseBitmaps() {
        SelectionSnapshot snapshot = this.bitmaps;
        if (snapshot != null) {
            if (!(snapshot.bitmap == null || this.bitmaps.bitmap.isRecycled())) {
                this.bitmaps.bitmap.recycle();
            }
            if (!(this.bitmaps.overlay == null || this.bitmaps.overlay.isRecycled())) {
                this.bitmaps.overlay.recycle();
            }
            this.bitmaps = null;
        }
        this.cacheValid = false;
    }

    public final void reset() {
        // Setting requestId to -1 makes queued tasks fail their request check, so they drop their
        // results.
        this.requestId = -1;
        this.handler.removeCallbacksAndMessages(null);
        Objects.toString(this.fillState);
        this.requestId = -1;
        this.fillState = FillFormState.NONE;
        this.fillItems = null;
        clearSelection();
        releaseBitmaps();
        // Pending callbacks are removed again after the selection and bitmaps are released.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void clearSelection() {
        // The item is unmarked before the reference is dropped, so it no longer reports being
        // selected.
        if (this.currentItem != null) {
            this.currentItem.selected = false;
        }
        this.currentItem = null;
        this.pageView.clearSelectionOverlay();
    }

    /**
     * Fires the selection event, stores the item, redraws the overlay and tells the form view, if
     * present.
     */
    public final void selectItem(PageMatch pageMatch) {
        EditorEvents.onItemSelected();
        this.currentItem = pageMatch;
        this.pageView.refreshSelectionOverlay();
        PDFPageView formView = this.formView;
        if (formView != null) {
            formView.onFillItemSelected(pageMatch);
        }
    }
}

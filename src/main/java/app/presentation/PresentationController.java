/*
 * Adapts a Presentation view to the office host interface: it answers queries such as document
 * type, page number and toolkit, turns numeric action codes into changes on the presentation, and
 * reports state back through getActionValue. handleAction is the central path, and many codes post
 * Runnables to the view so frame callbacks run on its message queue. The Runnables defined here
 * re-check disposed because dispose may run before they do. getFrame and getToolkit return null
 * until controller is set, while most other paths assume both controller and presentation are
 * present. pendingLoad links slide navigation to ProgressRunnable and the load callback.
 */
package app.presentation;

import android.app.ProgressDialog;
import android.view.View;

import java.util.List;
import java.util.Vector;

import app.db.binding.AbstractStatementBinder;
import lib.zj.office.pg.control.PGPrintMode;
import lib.zj.office.pg.control.Presentation;
import lib.zj.office.system.FindHandler;
import lib.zj.office.system.OfficeController;
import lib.zj.office.system.OfficeHostCallback;
import lib.zj.office.system.OfficeToolkit;
import lib.zj.office.system.e_2;
import model.PageInfo;

public final class PresentationController extends AbstractStatementBinder implements e_2 {
    public Presentation presentation;
    public OfficeController controller;
    /**
     * Set when navigation targets a slide beyond those already loaded; cleared when the
     * slides-loaded code shows the awaited slide or when a new jump starts.
     */
    public boolean pendingLoad;
    /**
     * Set first in dispose and checked by handleAction and by the Runnables created here, so late
     * callbacks do nothing.
     */
    public boolean disposed;
    /**
     * Filled in by ProgressRunnable while a load is pending.
     */
    public ProgressDialog progressDialog;

    @Override
    public final View getView() {
        return presentation;
    }

    @Override
    public final byte getDocumentType() {
        return 2;
    }

    @Override
    public final int getCurrentPageNumber() {
        // getCurrentIndex is zero-based, so slide index 0 is reported as page 1.
        return presentation.getCurrentIndex() + 1;
    }

    @Override
    public final OfficeToolkit getToolkit() {
        // Null until controller is assigned, so callers can check before setup.
        return controller == null ? null : controller.toolkit;
    }

    @Override
    public final void showMessage(String path) {
    }

    @Override
    public final FindHandler getFind() {
        return presentation.getFind();
    }

    @Override
    public final void dispose() {
        // disposed is set before teardown so Runnables already posted see it and skip their work.
        disposed = true;
        slideshow.SlideShowView slideShow = presentation.slideShowView;
        if (slideShow != null) {
            render.AnimationPlayer palette = slideShow.animationPlayer;
            if (palette != null) {
                events.RepeatTimer swipeHandler = palette.timer;
                if (swipeHandler != null) {
                    // Only a running timer is cancelled and purged, but the timer and task
                    // references are cleared either way.
                    if (swipeHandler.running) {
                        swipeHandler.timer.cancel();
                        swipeHandler.timer.purge();
                        swipeHandler.running = false;
                    }
                    swipeHandler.timer = null;
                    swipeHandler.task = null;
                }
            }
            // Cached slide content is cleared; the SlideShowView itself stays referenced by
            // presentation.
            if (slideShow.cache != null)
                slideShow.cache.clear();
        }
        events.GestureHandler pointerListener = presentation.gestureListener;
        if (pointerListener != null)
            pointerListener.release();
        presentation.slideManager.dispose();
    }

    @Override
    public final OfficeHostCallback getFrame() {
        return controller == null ? null : controller.frame;
    }

    @Override
    public final void handleAction(int type, Object value) {
        // Once disposed, every action is ignored, including ones that would post new work.
        if (disposed)
            return;

        switch (type) {
            // Both codes only request a redraw, and postInvalidate may be called from any thread.
            case -268435456:
            case 1342177281:
                presentation.postInvalidate();
                break;

            case 19:
                presentation.viewInitialized = true;
                PGPrintMode printMode = presentation.printMode;
                // Zoom is compared as a truncated int percentage: a zoom of 1.004 becomes 100 and
                // still takes the fit path, while 1.5 becomes 150 and is left alone.
                int zoomValue = (int) (printMode.getZoom() * 100f);
                if (zoomValue == 100) {
                    float v = printMode.getFitZoom();
                    printMode.pageListView.setZoom(true, Integer.MIN_VALUE, v, Integer.MIN_VALUE);
                }
                break;

            case 20:
                presentation.post(new Runnable() {
                    @Override
                    public final void run() {
                        // getFrame is checked again inside the Runnable because the controller may
                        // have lost its frame by the time it runs.
                        if (!disposed && getFrame() != null)
                            getFrame().updateToolbar();
                    }
                });
                break;

            case 22:
                // Back navigation is delegated to the activity only when exiting is allowed, and
                // getFrame must then be non-null.
                if (controller.exitAllowed)
                    getFrame().getActivity().onBackPressed();
                break;

            case 26:
                // Without a parent the view is not attached, so the state update is dropped
                // instead of posted.
                if (presentation.getParent() != null) {
                    presentation.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (!disposed)
                                controller.frame.updateState((Boolean) value);
                        }
                    });
                }
                break;

            case 27:
                if (presentation.getParent() != null) {
                    presentation.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (!disposed)
                                controller.frame.updateEntries((List) value);
                        }
                    });
                } else {
                    // Without a parent the entries are still delivered, but on a new background
                    // thread instead of the view's queue.
                    new Thread() {
                        @Override
                        public final void run() {
                            if (!disposed)
                                controller.frame.updateEntries((List) value);
                        }
                    }.start();
                }
                break;

            case 536870917: {
                boolean slideShow = presentation.slideShowMode;
                if (!slideShow) {
                    // value holds the zoom scaled by 10000 followed by the x and y anchor
                    int[] zoomData = (int[]) value;
                    // Example: {15000, 40, 60} gives zoom 1.5 anchored at x 40 and y 60.
                    float zoom = zoomData[0] / 10000.0F;
                    int zoomX = zoomData[1];
                    int zoomY = zoomData[2];
                    if (!slideShow)
                        presentation.printMode.pageListView.setZoom(true, zoomX, zoom, zoomY);
                    // The zoom-changed callback is posted so it runs on the view's queue after
                    // setZoom has taken effect.
                    presentation.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (!disposed)
                                getFrame().onZoomChanged();
                        }
                    });
                }
            }
            break;

            case 536870927:
                // On slides loaded, this notifies the frame, posts a toolbar refresh, then
                // completes any pending jump.
                getFrame().onSlidesLoaded();
                presentation.post(new DispatchRunnable(this, 0));
                if (pendingLoad) {
                    // The jump completes only once the awaited index is below the loaded count;
                    // otherwise pendingLoad stays true for a later load.
                    if (presentation.pendingSlideIndex < presentation.getRealSlideCount()) {
                        presentation.post(new AdTask(presentation, 0));
                        PGPrintMode printModel = presentation.printMode;
                        int index = presentation.pendingSlideIndex;
                        printModel.pageListView.showPage(index);
                        // Cleared only after showPage, so a repeat of this code before enough
                        // slides arrive keeps waiting.
                        pendingLoad = false;
                        presentation.post(new app.bridge.TaskRunnable(this, 1));
                    }
                }
                break;

            case 1358954497: {
                getFrame().setSlideShowing(true);
                // Locking on presentation stops the switch to slide show from interleaving with
                // other code that synchronizes on the same view.
                synchronized (presentation) {
                    int pageNumber;
                    // A null value starts at the current slide; otherwise value is a 1-based page
                    // number.
                    if (value == null)
                        pageNumber = presentation.getCurrentIndex() + 1;
                    else
                        pageNumber = (Integer) value;
                    // Page numbers outside 1 to slideCount skip the rest of the switch.
                    if (pageNumber > 0 && pageNumber <= presentation.slideManager.slideCount) {
                        // The gesture listener is created once and reused on later slide-show
                        // starts.
                        if (presentation.gestureListener == null) {
                            PresentationGestureListener gestureListener = new PresentationGestureListener(presentation.getContext(), presentation.control);
                            gestureListener.presentation = presentation;
                            presentation.setOnTouchListener(gestureListener);
                            presentation.setLongClickable(true);
                            presentation.gestureListener = gestureListener;
                        }
                        // Computed before slideShowIndex changes, so onSlideChanged fires only
                        // when the start page differs from the current one.
                        boolean needResetAnimation = presentation.getCurrentIndex() + 1 != pageNumber;
                        presentation.setOnTouchListener(presentation.gestureListener);
                        presentation.control.getToolkit().getCalloutManager().setDrawingMode(0);
                        presentation.printMode.setVisibility(View.GONE);
                        presentation.slideShowMode = true;
                        presentation.layoutSlideShow(presentation.getWidth(), presentation.getHeight());
                        // Converts the 1-based page back to a zero-based index: page 3 selects
                        // slide index 2.
                        presentation.slideShowIndex = pageNumber - 1;
                        presentation.slideShowSlide = presentation.slideManager.getSlide(presentation.slideShowIndex);
                        if (presentation.slideShowView == null)
                            presentation.slideShowView = new slideshow.SlideShowView(presentation, presentation.slideShowSlide);
                        presentation.slideShowView.setSlide(presentation.slideShowSlide, true);
                        presentation.setBackgroundColor(-16777216);
                        // A new callout view is built only if the callout manager holds paths; an
                        // existing one is just moved to the new index.
                        if (presentation.calloutView == null) {
                            if (presentation.control.getToolkit().getCalloutManager().paths.size() != 0)
                                presentation.initCalloutView();
                        } else {
                            presentation.calloutView.setIndex(presentation.slideShowIndex);
                        }
                        presentation.postInvalidate();
                        if (needResetAnimation && presentation.getControl().getFrame() != null)
                            presentation.getControl().getFrame().onSlideChanged();
                        presentation.post(new BaseAdLoader(presentation, 0));
                    }
                }
            }
            break;

            case 536870925: {
                // Outside a slide show this steps back one slide, but not past the first.
                if (presentation.slideShowMode)
                    presentation.slideShowAction((byte) 4);
                else if (presentation.getCurrentIndex() > 0)
                    presentation.showSlide(presentation.getCurrentIndex() - 1, false);
            }
            break;

            case 536870926:
                // Bounded by getRealSlideCount, so outside a slide show it does not move past the
                // last loaded slide.
                if (presentation.slideShowMode)
                    presentation.slideShowAction((byte) 5);
                else if (presentation.getCurrentIndex() < presentation.getRealSlideCount() - 1)
                    presentation.showSlide(presentation.getCurrentIndex() + 1, false);
                break;

            case 1342177282:
                if (!presentation.slideShowMode) {
                    int index = (Integer) value;
                    // Bounds use getSlideCount, but getRealSlideCount decides the wait: with 10
                    // slides counted and 6 loaded, index 8 sets pendingLoad while index 4 clears
                    // it.
                    if (index >= 0 && index < presentation.getSlideCount()) {
                        pendingLoad = false;
                        if (index >= presentation.getRealSlideCount()) {
                            pendingLoad = true;
                            // Either a progress dialog is scheduled 200 ms later, which appears
                            // only if the load is still pending then, or the load callback is
                            // asked for more.
                            if (getFrame().shouldShowProgress())
                                presentation.postDelayed(new ProgressRunnable(this, this), 200);
                            else {
                                callback.LoadCallback hook = controller.loadCallback;
                                if (hook != null)
                                    hook.requestMore();
                            }
                        }
                        // showSlide runs in both cases, even when the target slide has not loaded
                        // yet.
                        presentation.showSlide(index, false);
                    }
                }
                break;

            case 536870933:
                presentation.setFitSize((Integer) value);
                break;

            case 1358954498:
                presentation.endSlideShow();
                break;

            case 1358954499:
                presentation.slideShowAction((byte) 2);
                break;

            case 1358954500:
                presentation.slideShowAction((byte) 3);
                break;

            case 536870942:
                presentation.initCalloutView();
                break;

            case 1358954503:
                presentation.setAnimationDuration((Integer) value);
                break;

            case 1342177280: {
                String gifPath = presentation.getCurrentSlide().source.path;
                Vector<String> videoPathList = new Vector<>();
                videoPathList.add(gifPath);
            }
            break;

            case 536870920: {
                // Only a non-null title is opened; linkOpening is set first and exceptions from
                // openHyperlink are swallowed.
                PageInfo pageInfo = (PageInfo) value;
                if (pageInfo.title != null) {
                    try {
                        events.GestureHandler.linkOpening = true;
                        getFrame().openHyperlink(pageInfo.title);
                    } catch (Exception ex) {
                    }
                }
            }
            break;

            case 536870922: {
                // Posted so the listener is attached on the view's queue and skipped if the
                // controller was disposed meanwhile.
                presentation.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (!disposed) {
                            callback.HyperlinkListener hyperlinkListener = presentation.control.controller.hyperlinkListener;
                            if (hyperlinkListener != null) {
                                try {
                                    presentation.setHyperlinkListener(hyperlinkListener);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
            }
            break;
        }
    }

    @Override
    public final Object getActionValue(int type) {
        // Several codes mirror handleAction: 536870917 reads back the zoom it sets, and 536870925
        // and 536870926 report whether the matching step is possible.
        switch (type) {
            case 536870917:
                return presentation.getZoom();
            case 536870918:
                return presentation.getFitZoom();
            case 536870923:
                return presentation.getSlideCount();
            case 536870924:
                return presentation.getCurrentIndex() + 1;
            case 536870925:
                return presentation.canGoPrevious();
            case 536870926:
                return presentation.canGoNext();
            // With no presentation this case falls through to break and returns null.
            case 536870934: {
                if (presentation != null) {
                    return presentation.getFitSizeState();
                }
            }
            break;
            case 536870935:
                return presentation.getRealSlideCount();
            case 536870936:
                return null;
            case 1342177283:
                throw null;
            case 1342177284:
                throw null;
            case 1342177285:
                throw null;
            case 1358954496:
                return presentation.slideShowMode;
            case 1358954501:
                return presentation.hasPreviousStep();
            case 1358954502:
                return presentation.hasNextStep();
            case 1358954504:
                throw null;
            case 1358954505:
                throw null;
        }
        // Codes not listed return null.
        return null;
    }

    @Override
    public final boolean isSlideShow() {
        return presentation.slideShowMode;
    }

    @Override
    public final boolean isExitAllowed() {
        // Reads controller directly, so unlike getFrame and getToolkit it needs controller to be
        // set.
        return controller.exitAllowed;
    }
}

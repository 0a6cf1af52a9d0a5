/*
 * Applies a recorded signature action once the reader is ready. It removes the action's stamp
 * annotation from the core's per-page map and from the matching page view, refreshes stamps on
 * every cached page view and moves to the action's page. After a 100 ms delay on the main handler,
 * it stops any scroll, reads the page's scale and screen position and notifies the listener. It
 * then updates the activity's per-stamp color and size maps, reopens the signature editor unless
 * the action is a removal, and stores a copy of the action as the last one. The delayed part reads
 * the page view only after the page switch has been requested.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.ReaderPDFCore;
import lib.zj.pdfeditor.ReaderView;

import app.gesture.StampAnnotation;

import pdf.pdfreader.viewer.editor.free.observer.ReadyObserver;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.data.SignAction;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.data.SignActionInfo;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;

import pages.PageKey;

import signundo.SignUndoHelper;

public final class SignatureActionApplier implements ReadyObserver {
    public final SignActionInfo action;
    public final SignUndoHelper.ActionListener listener;
    public final SignActionInfo info;
    public final ReaderPreviewActivity activity;

    public SignatureActionApplier(ReaderPreviewActivity activity, SignActionInfo action, SignUndoHelper.ActionListener listener, SignActionInfo info) {
        this.activity = activity;
        this.action = action;
        this.listener = listener;
        this.info = info;
    }

    @Override
    public final void onReady() {
        ReaderPreviewActivity activity = this.activity;
        if (activity.readerView != null) {
            activity.resetSignatureState();
            // Drop the action's stamp annotation from the core map and from the page view
            for (Map.Entry<Integer, ArrayList<StampAnnotation>> entry : ReaderPDFCore.getPageStampAnnotMap().entrySet()) {
                ArrayList<StampAnnotation> annotations = entry.getValue();
                if (annotations != null) {
                    Iterator<StampAnnotation> iterator = annotations.iterator();
                    while (iterator.hasNext()) {
                        StampAnnotation annotation = iterator.next();
                        Integer pageIdx = entry.getKey();
                        View view = this.activity.readerView.getPageView(pageIdx, false);
                        // Annotations match by id only. The break after a match ends the scan of
                        // that page's list, so at most one entry is removed per page, but the
                        // remaining pages are still scanned.
                        if (annotation.id == this.action.getStampAnnotData().id) {
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException while the list is walked.
                            iterator.remove();
                            if (view instanceof PDFPageView) {
                                PageView pv = (PDFPageView) view;
                                long annotId = this.action.getStampAnnotData().id;
                                synchronized (pv) {
                                    // Looping over a copy allows removal from pv.stampAnnots
                                    // during the loop, and every entry with the id is removed.
                                    // Holding the page view's lock keeps out other code that
                                    // synchronizes on it.
                                    Iterator cachedIterator = new ArrayList<>(pv.stampAnnots).iterator();

                                    while (cachedIterator.hasNext()) {
                                        StampAnnotation cached = (StampAnnotation) cachedIterator.next();
                                        if (cached.id == annotId) {
                                            cachedIterator.remove();
                                            pv.stampAnnots.remove(cached);
                                        }
                                    }

                                    pv.refreshStamps();
                                }
                                ((PDFPageView) view).refreshStamps();
                            }
                            break;
                        }
                    }
                }
            }
            // Every cached page view refreshes its stamps, not only the one for the action's page.
            Iterator<Map.Entry<PageKey, View>> cacheIterator = this.activity.readerView.getAllCacheViews().entrySet().iterator();

            while (cacheIterator.hasNext()) {
                Map.Entry<PageKey, View> entry = cacheIterator.next();
                View cachedView = entry.getValue();
                if (cachedView instanceof PDFPageView) {
                    ((PDFPageView) cachedView).refreshStamps();
                }
            }

            int pageIndex = this.action.getPdfPageIndex();
            // Pages are switched only when needed, so the current position is kept if the action's
            // page is already shown.
            if (this.activity.readerView.getDisplayedViewIndex() != pageIndex) {
                this.activity.readerView.setDisplayedViewIndex(pageIndex);
            }

            this.activity.mainHandler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ReaderView rv = activity.readerView;
                    // A running scroll is stopped so the page position read below stays fixed.
                    Scroller scroller = rv.scroller;
                    if (scroller != null && !scroller.isFinished()) {
                        rv.scroller.forceFinished(true);
                    }

                    View pageView = activity.readerView.getPageView(pageIndex, false);
                    // Scale defaults to 1 when the view is missing or is not a PDFPageView; loc
                    // stays at 0,0 when the view is null.
                    float scale = 1.0F;
                    if (pageView instanceof PDFPageView) {
                        scale = ((PDFPageView) pageView).getScale();
                    }

                    int[] loc = new int[2];
                    if (pageView != null) {
                        pageView.getLocationOnScreen(loc);
                        kotlin.collections.i_2.k("K2kKbgd0OWc=", "ofLPaRFv");
                        kotlin.collections.i_2.k("LW4JbxdyCmUXbyVlBlMsZzs6dnRTciplN1YKZQQgVW87YRlpN254PSA=", "Ccs9a7RV");
                        String.valueOf(Arrays.toString(loc));
                        kotlin.collections.i_2.k("PmlWbjl0DWc=", "qwM1flDk");
                        kotlin.collections.i_2.k("IW5UbxpyPmUCbxNlIlMcZzo6FXMDdgJkYXAuZwBWOWUjSV50dT0g", "LxybAOeP");
                        String.valueOf(Arrays.toString(action.getPageViewInt()));
                        kotlin.collections.i_2.k("K2kKbgd0OWc=", "3ZXu0PwJ");
                        kotlin.collections.i_2.k("LW4JbxdyCmUXbyVlBlMsZzs6dnVBaSNnS2MhcitlBnR4cAxnPVYxZQNJPXRUPSA=",
                                "kTYhoqax");
                        String.valueOf(Arrays.toString(loc));
                    }

                    // The listener is told before the activity's maps and editor are updated.
                    listener.onActionApplied(info, action);
                    SignPathActionInfo sign = action.getSignPathActionInfo();
                    StampAnnotation stamp = action.getStampAnnotData();
                    // Color and size are tracked per stamp id only when both sign path info and
                    // stamp data exist. Add records them, Remove drops them, and any other action
                    // leaves the maps unchanged.
                    if (sign != null && stamp != null) {
                        if (action.getAction() == SignAction.Add) {
                            activity.signColorMap.put(stamp.id, sign.getColor());
                            activity.signSizeMap.put(stamp.id, sign.getSize());
                        } else if (action.getAction() == SignAction.Remove) {
                            activity.signColorMap.remove(stamp.id);
                            activity.signSizeMap.remove(stamp.id);
                        }
                    }

                    // Any action except Remove reopens the editor at the page's screen location
                    // with the measured scale and a final argument of false.
                    if (action.getAction() != SignAction.Remove) {
                        int pageIdx = action.getPdfPageIndex();
                        StampAnnotation stampData = action.getStampAnnotData();
                        SignPathActionInfo signData = action.getSignPathActionInfo();
                        activity.showSignatureEditor(pageIdx, loc, stampData, signData, scale, false);
                    }

                    // A copy of the action is stored, and its location and scale are then replaced
                    // with the values measured here.
                    activity.lastSignAction = new SignActionInfo(action);
                    activity.lastSignAction.setPageViewInt(loc);
                    activity.lastSignAction.setScale(scale);
                }
            }, 100L);
        }
    }
}

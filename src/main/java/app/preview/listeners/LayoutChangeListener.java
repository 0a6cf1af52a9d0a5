/*
 * Keeps a placed signature aligned with its page when the layout changes. On each real change of
 * bounds while the signature view is attached, it finds the signature's page view, or else the
 * displayed page, and measures that page's offset from contentRoot on screen. It then compares
 * this offset with the one saved in activity.lastPageOffset. A nonzero difference is added to the
 * signature's RelativeLayout margins, and the signature's actions, frame and menu are refreshed.
 * The new offset is then saved for the next call.
 */
package app.preview.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import lib.zj.pdfeditor.ReaderView;

import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final ReaderPreviewActivity activity;

    public LayoutChangeListener(ReaderPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        ReaderPreviewActivity activity = this.activity;
        // Work happens only when signatureView exists, is attached to a window, and at least one
        // of the four edges has moved. A layout pass that leaves the bounds unchanged is ignored.
        if (!(activity.signatureView == null
                || !activity.signatureView.isAttachedToWindow()
                || (left == oldLeft
                && top == oldTop
                && right == oldRight
                && bottom == oldBottom))) {
            kotlin.collections.i_2.k("K2kKbgd0OWc=", "KP0sCTNQ");
            kotlin.collections.i_2.k("KGQLVjFlLyAbbh9hDW8wdBZoN25VZXcgKA==", "caoZGQog");
            kotlin.collections.i_2.k("LA==", "fjUo92pz");
            kotlin.collections.i_2.k("LA==", "Hb3039wG");
            kotlin.collections.i_2.k("LA==", "ZRV5NsND");
            kotlin.collections.i_2.k("cSBAPngo", "2j6wAaCU");
            kotlin.collections.i_2.k("LA==", "bVZvJKlX");
            kotlin.collections.i_2.k("LA==", "JEkfrped");
            kotlin.collections.i_2.k("LA==", "T38Ofc0N");
            kotlin.collections.i_2.k("KQ==", "i9ZfBlwU");
            ReaderView readerView = activity.readerView;
            // Without a readerView, or when no page view can be found, lastPageOffset stays as it
            // was.
            if (readerView != null) {
                // The page recorded as signaturePage is preferred. If that page has no view, the
                // currently displayed view is used instead.
                View pageView = readerView.findPageView(activity.signaturePage, false);
                if (pageView == null) {
                    pageView = activity.readerView.getDisplayedView();
                }
                if (pageView != null) {
                    int[] posNow = new int[2];
                    int[] pos0 = new int[2];
                    // Both positions are screen coordinates, so subtracting contentRoot's position
                    // gives the page's offset inside contentRoot wherever the window sits.
                    pageView.getLocationOnScreen(posNow);
                    activity.contentRoot.getLocationOnScreen(pos0);
                    int l = posNow[0] - pos0[0];
                    int t = posNow[1] - pos0[1];
                    int dx = 0;
                    int dy = 0;
                    int[] posL = activity.lastPageOffset;
                    // On the first call lastPageOffset is null, so dx and dy stay 0 and only the
                    // baseline is recorded. Example: a saved offset of (40, 100) and a current one
                    // of (40, 130) give dx 0 and dy 30.
                    if (posL != null && posL.length == 2) {
                        dx = l - posL[0];
                        dy = t - posL[1];
                    }
                    kotlin.collections.i_2.k("I2k1biZ0FGc=", "qCPRyuZ8");
                    kotlin.collections.i_2.k(
                            "MGVcdDQgD2ENY18gM3UHUjFsCCg=",
                            "LOxQDXzi"
                    );
                    kotlin.collections.i_2.k("LA==", "g9OzqOhq");
                    kotlin.collections.i_2.k("fSBcYSZ0PmUNPQ==", "OLAnxxJp");
                    if (activity.lastPageOffset == null) {
                        kotlin.collections.i_2.k("OnVcbA==", "nFvygplo");
                    } else {
                        kotlin.collections.i_2.k("KA==", "KTw1Sdx0");
                        int lastX = activity.lastPageOffset[0];
                        kotlin.collections.i_2.k("LA==", "nizY73Vd");
                        int lastY = activity.lastPageOffset[1];
                        kotlin.collections.i_2.k("KQ==", "MSgNoFA8");
                    }
                    kotlin.collections.i_2.k("dC0OIDFlAHQAPSg=", "gDTNn4wP");
                    kotlin.collections.i_2.k("LA==", "nM1vcq9f");
                    kotlin.collections.i_2.k("KQ==", "L00I4Aa4");
                    // No shift means there is nothing to move, but the offset is still stored
                    // below.
                    if (dx == 0 && dy == 0) {
                        kotlin.collections.i_2.k("PWkMbmZ0GWc=", "wgNk9xbm");
                        kotlin.collections.i_2.k("K3kDY3hiISAQZT90FTplbjogO29EZSBlInQ=", "LulSEkUc");
                    } else if (activity.signatureView != null && activity.signatureView.isAttachedToWindow()) {
                        // Move the signature along with the page so it stays anchored to it.
                        ViewGroup.LayoutParams temp = activity.signatureView.getLayoutParams();
                        // Margins are only adjusted for RelativeLayout params. With any other
                        // params type the signature stays where it is, while the saved offset is
                        // still updated.
                        if (temp instanceof RelativeLayout.LayoutParams) {
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) temp;
                            // A new params object is built from the old one, its margins are
                            // shifted by the page's movement, and it is set on the view.
                            RelativeLayout.LayoutParams value = new RelativeLayout.LayoutParams(lp);
                            value.leftMargin = lp.leftMargin + dx;
                            value.topMargin = lp.topMargin + dy;
                            activity.signatureView.setLayoutParams(value);
                            // After the move, the action buttons, frame and attached menu are
                            // refreshed so they follow the signature's new margins.
                            activity.updateSignatureActions();
                            activity.updateSignatureFrame();
                            activity.attachSignatureMenu(activity.signatureView);
                            kotlin.collections.i_2.k(
                                    "K2kKbgd0OWc=",
                                    "7Ex0cTMO"
                            );
                            kotlin.collections.i_2.k(
                                    "FHlaY0ViCCBTZQt0UzoWKA==",
                                    "WUg4eqjL"
                            );
                            kotlin.collections.i_2.k("LA==", "NWkDFEym");
                            kotlin.collections.i_2.k("TCAdICg=", "kOe6eZNH");
                            kotlin.collections.i_2.k("LA==", "GtaWLYhA");
                            kotlin.collections.i_2.k("cSBAPngo", "5iLe8sxn");
                            kotlin.collections.i_2.k("LA==", "S8WE6q5q");
                            kotlin.collections.i_2.k("KQ==", "Gl1taeqM");
                        }
                    }
                    // The offset is saved on every pass that finds a page view, so the next delta
                    // is measured from this layout and not from an older one.
                    activity.lastPageOffset = new int[]{l, t};
                }
            }
        }
    }
}

/*
 * Handles the highlight item of the selection popup. It reports an edit event, marks the
 * activity's annotations as edited and logs a click. It then copies the activity's highlight style
 * into the shared AnnotationSettings instance and asks PageView to add a HIGHLIGHT markup to the
 * holder's page view, finishing with a page-level analytics event.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.view.View;

import app.analytics.EventLogger;
import kotlin.collections.i_2;
import lib.zj.pdfeditor.Annotation;
import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.PageView$SelectionPopup$ItemClick;
import lib.zj.pdfeditor.model.AnalyticsEvent;
import app.settings.AnnotationSettings;

public final class HighlightClickListener implements View.OnClickListener {
    public final ReaderPreviewActivity$SelectionPopListener ownerHolder;
    public final PageView$SelectionPopup$ItemClick pageHolder;

    public HighlightClickListener(ReaderPreviewActivity$SelectionPopListener ownerHolder, PageView$SelectionPopup$ItemClick pageHolder) {
        this.ownerHolder = ownerHolder;
        this.pageHolder = pageHolder;
    }

    @Override
    public void onClick(View v) {
        String key = i_2.k("KW8iZS5lKml0", "odJPqNns");
        String value = i_2.k("N29CZQphAm5v", "fGsejIhz");
        ReaderPreviewActivity.reportEditEvent(key, value);

        // The edited flag is set before the markup is added, so it is already true by the time
        // addTextMarkup runs.
        ownerHolder.activity.annotationEdited = true;

        String category = i_2.k("LmkIdw==", "UmlE1nD0");
        EventLogger.logEvent(
                ownerHolder.activity,
                category,
                i_2.k("ImlVdwp0FHQRbxV1IF8daTNoWWkFaBNfBWwiY2s=", "8FfGfKGl")
        );

        // The style is copied into the shared settings first, so the activity's current highlight
        // style is already in place when addTextMarkup creates the markup.
        AnnotationSettings.AnnotationSettingsHolder.instance.highlightStyle = ownerHolder.activity.highlightStyle;
        PageView pageView = pageHolder.holder.pageView;
        PageView.addTextMarkup(pageView, Annotation.Type.HIGHLIGHT);
        pageView.trackEvent(AnalyticsEvent.SELECT_POP_CLICK_HIGH_LIGHT);
    }
}

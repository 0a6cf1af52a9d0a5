/*
 * Handles the underline item of the selection popup. It reports an edit event, marks the
 * activity's annotations as edited and logs a click. Then, in that order, it copies the activity's
 * underline style into the shared AnnotationSettings instance, asks PageView to add an UNDERLINE
 * markup to the holder's page view and records the page's underline analytics event.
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

public final class UnderlineClickListener implements View.OnClickListener {
    public final ReaderPreviewActivity$SelectionPopListener ownerHolder;
    public final PageView$SelectionPopup$ItemClick pageHolder;

    public UnderlineClickListener(ReaderPreviewActivity$SelectionPopListener ownerHolder, PageView$SelectionPopup$ItemClick pageHolder) {
        this.ownerHolder = ownerHolder;
        this.pageHolder = pageHolder;
    }

    @Override
    public void onClick(View v) {
        String key = i_2.k("O28fZQdlPGl0", "dcVxuIaY");
        String value = i_2.k("O28fZQdhNm5v", "aJrUR7db");
        ReaderPreviewActivity.reportEditEvent(key, value);

        // The edited flag is raised before the markup call, so it is already set when
        // addTextMarkup runs.
        ownerHolder.activity.annotationEdited = true;

        String category = i_2.k("ImlVdw==", "wGynkYb6");
        EventLogger.logEvent(
                ownerHolder.activity,
                category,
                i_2.k("LmkIdwd0IHQEbyN1BF8wbjFlJGxbbihfMmwIY2s=", "Qa3m99KE")
        );

        // The style is written to the shared settings before addTextMarkup, so the current
        // underline style is in place when the markup is created.
        AnnotationSettings.AnnotationSettingsHolder.instance.underlineStyle = ownerHolder.activity.underlineStyle;
        PageView pageView = pageHolder.holder.pageView;
        PageView.addTextMarkup(pageView, Annotation.Type.UNDERLINE);
        pageView.trackEvent(AnalyticsEvent.SELECT_POP_CLICK_UNDER_LINE);
    }
}

/*
 * Handles the refine item of the page's selection popup. It logs a click event, closes the popup,
 * and then either shows a toast saying nothing is selected or hands the captured text to the AI
 * assistant with the MoreRefine source. The text, the page holder and the owning listener are
 * fixed in the constructor, so each instance acts on one selection.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.text.TextUtils;
import android.view.View;

import app.analytics.EventLogger;
import kotlin.collections.i_2;
import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.PageView$SelectionPopup$ItemClick;

import pdf.pdfreader.viewer.editor.free.R;
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIAssistantFrom;

public final class AiRefineClickListener implements View.OnClickListener {
    public final ReaderPreviewActivity$SelectionPopListener ownerHolder;
    public final PageView$SelectionPopup$ItemClick pageHolder;
    public final String text;

    public AiRefineClickListener(String textStr, PageView$SelectionPopup$ItemClick pageHolder, ReaderPreviewActivity$SelectionPopListener ownerInstance) {
        ownerHolder = ownerInstance;
        this.pageHolder = pageHolder;
        text = textStr;
    }

    @Override
    public void onClick(View v) {
        String eventCategory = i_2.k("LmkIdw==", "0eOfvQXY");
        EventLogger.logEvent(
                ownerHolder.activity,
                eventCategory,
                i_2.k("LmkIdwd0IHQEbyN1BF8kaQpyM2ZbbihfAmxdY2s=", "a4zIpzzX")
        );
        PageView pageView = pageHolder.holder.pageView;
        // The flag is set before dismissAfterAction runs, so it is already in place during the
        // dismissal.
        pageView.popActionHandled = true;
        pageView.dismissAfterAction();
        // The text is trimmed first, so a whitespace-only selection such as "   " counts as empty
        // and shows the toast instead of opening the assistant.
        if (TextUtils.isEmpty(text.trim())) {
            ownerHolder.activity.showToast(ownerHolder.activity.getString(R.string.no_selected_content));
        } else {
            ownerHolder.activity.openAiAssistant(text, AIAssistantFrom.MoreRefine, null);
        }
    }
}

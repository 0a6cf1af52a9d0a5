/*
 * Handles the translate action of a text-selection menu. It logs an analytics event and cancels
 * the page's selection, then either shows a toast for blank text or opens the AI assistant with
 * the text and the MoreTranslate origin.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import android.text.TextUtils;
import android.view.View;

import app.analytics.EventLogger;
import lib.zj.pdfeditor.PageView;

import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIAssistantFrom;

public final class AiTranslateClickListener implements View.OnClickListener {

    public final ReaderPreviewActivity.SelectionMenuListener holder;
    public final PageView.SelectionHandler.MenuAction pageItem;
    public final String text;

    public AiTranslateClickListener(String str, PageView.SelectionHandler.MenuAction pageItem, ReaderPreviewActivity.SelectionMenuListener holder) {
        this.holder = holder;
        this.pageItem = pageItem;
        this.text = str;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.logEvent(holder.activity, kotlin.collections.i_2.k("ImlVdw==", "xhi8GBQg"), kotlin.collections.i_2.k("LmkIdwd0IHQEbyN1BF8kaQp0JGFccyFhMmVqYzVpDms=", "F5Ym17Uq"));

        // The selection is cancelled before the text check, so it closes in both branches.
        PageView pageView = pageItem.outer.outer;
        pageView.selectionCancelled = true;
        pageView.refreshSelection();

        String str = text;

        // trim() makes whitespace-only text count as empty, so "  " shows the toast; text must be
        // non-null or trim() throws.
        if (TextUtils.isEmpty(str.trim())) {
            ReaderPreviewActivity readerPreviewActivity = holder.activity;
            readerPreviewActivity.showToast(readerPreviewActivity.getString(2131953077));
        } else {
            holder.activity.openAiAssistant(str, AIAssistantFrom.MoreTranslate, null);
        }
    }
}

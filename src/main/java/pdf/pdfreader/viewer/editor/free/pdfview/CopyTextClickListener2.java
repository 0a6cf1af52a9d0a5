/*
 * Handles the share action of a text-selection menu. It logs an analytics event and passes
 * non-empty text, with a string resource, to FileShare.shareText, then cancels the page's
 * selection.
 */
package pdf.pdfreader.viewer.editor.free.pdfview;

import app.ads2.FileShare;
import app.analytics.EventLogger;

import android.text.TextUtils;
import android.view.View;

import lib.zj.pdfeditor.PageView;

public final class CopyTextClickListener2 implements View.OnClickListener {

    public final ReaderPreviewActivity.SelectionMenuListener holder;
    public final String text;
    public final PageView.SelectionHandler.MenuAction pageItem;

    public CopyTextClickListener2(String text, PageView.SelectionHandler.MenuAction pageItem, ReaderPreviewActivity.SelectionMenuListener holder) {
        this.holder = holder;
        this.text = text;
        this.pageItem = pageItem;
    }

    @Override
    public final void onClick(View view) {

        EventLogger.logEvent(holder.activity, kotlin.collections.i_2.k("OWk0dw==", "iKOQbRqD"), kotlin.collections.i_2.k("G2kRd2Z0IHRHbxd1Ql9FaDByDV8TbDljaw==", "eYmt9X43"));

        String str = text;

        // isEmpty is true for null and "", so nothing is shared then; whitespace-only text is not
        // trimmed here and is still shared.
        if (!TextUtils.isEmpty(str)) {
            ReaderPreviewActivity context = holder.activity;
            FileShare.shareText(context, context.getString(2131953144), str);
        }

        // Runs after sharing and in either branch, so the selection always closes.
        PageView pageView = pageItem.outer.outer;
        pageView.selectionCancelled = true;
        pageView.refreshSelection();
    }
}

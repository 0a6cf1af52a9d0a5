/*
 * Runs one of two posted updates picked by mode, with up to five Object arguments cast back for
 * each mode. Mode 0 finishes a word selection for SelectWordTask. It starts text selection on that
 * task's controller from the start, end and word rectangles, notifies the selection callback, then
 * invalidates the page view. Any other mode passes its five arguments unchanged to a static
 * helper.
 */
package app.callbacks2;

import android.graphics.RectF;
import android.os.Handler;
import android.webkit.WebView;

import com.inmobi.media.l2_2;
import com.inmobi.media.q2_2;
import com.inmobi.media.r2_2;

import lib.zj.pdfeditor.PDFPageView;
import lib.zj.pdfeditor.text.editor.TextEditorController;

public final class ViewUpdateTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public ViewUpdateTask(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SelectWordTask selectWordTask = (SelectWordTask) this.first;
                RectF rectF = (RectF) this.second;
                RectF rectF2 = (RectF) this.third;
                RectF rectF3 = (RectF) this.fourth;
                TextEditorController editorController = selectWordTask.editor;
                // Argument order matters: second is the start character, third the end character
                // and fourth the whole word, matching how SelectWordTask posts them.
                editorController.startSelectText(rectF, rectF2, rectF3);
                ((SelectionCallback) this.fifth).onSelectionChanged();
                PDFPageView pdfpageview = editorController.pageView;
                pdfpageview.invalidate();
                return;
            default:
                q2_2 q2Instance = (q2_2) this.first;
                q2_2.a(q2Instance, (l2_2) this.second, (Handler) this.third, (r2_2) this.fourth, (WebView) this.fifth);
                return;
        }
    }
}

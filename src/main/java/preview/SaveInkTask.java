package preview;

import android.graphics.PointF;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

import draw.InkHistory;
import lib.zj.pdfeditor.PageView;
import lib.zj.pdfeditor.ReaderPDFCore;
import model.InkPath;
import pdf.pdfreader.viewer.editor.free.pdfview.ReaderPreviewActivity;

/**
 * Writes the ink drawn on every page into the document as ink annotations, each stroke in its
 * colour and width; then the ink history is emptied and the pages on screen are drawn again.
 */
public final class SaveInkTask implements Runnable {
    private final ReaderPreviewActivity activity;
    private final int kind;

    public SaveInkTask(ReaderPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        ReaderPDFCore core = activity.core;
        if (core != null) {
            synchronized (InkHistory.class) {
                for (Map.Entry<Integer, ArrayList<InkPath>> entry : InkHistory.pathMap.entrySet()) {
                    for (InkPath path : entry.getValue()) {
                        core.addInkAnnotation(entry.getKey(), new PointF[][]{path.points.toArray(new PointF[0])},
                                path.color, path.width);
                    }
                }
                InkHistory.clear();
                InkHistory.redoMap.clear();
            }
        }
        activity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.readerView == null) {
                    return;
                }
                for (View view : activity.readerView.childViews.values()) {
                    if (view instanceof PageView) {
                        ((PageView) view).update();
                        ((PageView) view).refreshInk();
                    }
                }
                activity.readerView.refreshUnReDoState();
            }
        });
    }
}

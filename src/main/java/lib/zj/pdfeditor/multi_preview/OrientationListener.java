/*
 * Global layout listener that sets the reader's preloadCount from the current screen orientation
 * after every layout pass. Any other orientation value, such as undefined, leaves preloadCount
 * unchanged.
 */
package lib.zj.pdfeditor.multi_preview;

import android.content.res.Configuration;
import android.view.ViewTreeObserver;

public final class OrientationListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MultiReaderView reader;

    public OrientationListener(MultiReaderView reader) {
        this.reader = reader;
    }

    @Override
    public void onGlobalLayout() {
        // 按屏幕方向更新 preloadCount：横屏 2，竖屏 5
        int ln = reader.getResources().getConfiguration().orientation;
        if (ln == Configuration.ORIENTATION_LANDSCAPE) {
            reader.preloadCount = 2;
        } else if (ln == Configuration.ORIENTATION_PORTRAIT) {
            reader.preloadCount = 5;
        }
    }
}

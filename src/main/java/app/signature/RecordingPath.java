/*
 * Records each moveTo, lineTo and quadTo call as a SignPathActionInfo.Info entry in actions, then
 * draws it as a normal Path, so a stroke can be stored and replayed later. A call with any
 * negative coordinate is still drawn but is not recorded.
 */
package app.signature;

import android.graphics.Path;

import java.util.ArrayList;

import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathAction;
import pdf.pdfreader.viewer.editor.free.ui.widget.sign.db.SignPathActionInfo;

public final class RecordingPath extends Path {
    /**
     * This list is not created here, so the caller must assign it before the first path call; if
     * it is still null, the first recorded call throws.
     */
    public ArrayList actions;

    @Override
    public final void lineTo(final float x, final float y) {
        // For example, lineTo(3, -1) draws the line but adds no entry.
        if (x >= 0.0f && y >= 0.0f) {
            final SignPathActionInfo.Info info = new SignPathActionInfo.Info();
            info.type = SignPathAction.LineTo.getType();
            info.x = x;
            info.y = y;
            this.actions.add(info);
        }
        super.lineTo(x, y);
    }

    @Override
    public final void moveTo(final float x, final float y) {
        if (x >= 0.0f && y >= 0.0f) {
            final SignPathActionInfo.Info info = new SignPathActionInfo.Info();
            info.type = SignPathAction.MoveTo.getType();
            info.x = x;
            info.y = y;
            this.actions.add(info);
        }
        super.moveTo(x, y);
    }

    @Override
    public final void quadTo(final float x, final float y, final float x2, final float y2) {
        // All four coordinates must be non-negative: quadTo(5, 5, -1, 3) draws the curve but
        // records nothing.
        if (x >= 0.0f && y >= 0.0f && x2 >= 0.0f && y2 >= 0.0f) {
            final SignPathActionInfo.Info info = new SignPathActionInfo.Info();
            info.type = SignPathAction.QuadTo.getType();
            info.x = x;
            info.y = y;
            info.x2 = x2;
            info.y2 = y2;
            this.actions.add(info);
        }
        super.quadTo(x, y, x2, y2);
    }
}

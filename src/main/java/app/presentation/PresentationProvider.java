/*
 * Supplies an editor host with the current presentation's control, a per-index fill lookup, a
 * highlight and the text box being edited. getPageBounds maps a text offset to a rectangle through
 * the text box's layout view and then shifts it by the box's origin. getDocument always returns
 * null, and getEditType returns 2.
 */
package app.presentation;

import shapes.Shape;
import shapes.TextShape;

import java.util.Map;

import app.sort.EditorHost;
import app.sort.Highlight;
import app.sort.HighlightSelection;
import document.DocumentModel;
import layout.TextLayoutView;
import lib.zj.office.java.awt.Rectangle;
import lib.zj.office.pg.control.Presentation;
import lib.zj.office.system.OfficeControl;
import render.Fill;

public final class PresentationProvider implements EditorHost {
    public Presentation presentation;
    public Map<Integer, Fill> shapesByIndex;
    public TextShape textBox;
    public HighlightSelection highlight;

    @Override
    public final OfficeControl getControl() {return presentation==null ? null : presentation.getControl();}

    @Override
    public final Fill getPage(int index) {
        if (presentation == null) return null;
        if (shapesByIndex == null) return null;

        // Falls back to the entries stored under -2 and then -1
        Fill shape = shapesByIndex.get(index);
        // Example: with entries only for -1 and 3, index 3 gets its own fill and index 5 gets the
        // -1 entry.
        if (shape==null) shape = shapesByIndex.get(-2);
        if (shape==null) shape = shapesByIndex.get(-1);
        return shape;
    }

    @Override
    public final Highlight getHighlight() {return highlight;}

    @Override
    public final Rectangle getPageBounds(long offset, Rectangle rect) {
        // With no text box, rect comes back unchanged; without a layout view it is still shifted
        // by the box's origin.
        if (textBox != null) {
            TextLayoutView layoutView = textBox.layoutView;
            if (layoutView != null) layoutView.modelToView(offset, rect, false);
            rect.x += textBox.bounds.x;
            rect.y += textBox.bounds.y;
        }
        return rect;
    }

    @Override
    public final Shape getTextBox() {return textBox;}

    @Override
    public final byte getEditType() {return 2;}

    @Override
    public final DocumentModel getDocument() {return null;}
}

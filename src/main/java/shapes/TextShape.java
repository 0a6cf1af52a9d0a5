/*
 * A text shape, type 1, whose index starts at -1. Disposing it runs the base cleanup first and
 * then disposes its text content.
 */
package shapes;

import content.TextContent;
import paragraph.Paragraph;

public final class TextShape extends AbstractShape {
    public boolean hidden;
    public TextContent textFrame;
    public Paragraph textStyle;
    public boolean filled;
    public byte align = 0;

    public TextShape() {
        this.index = -1;
    }

    @Override
    public final void dispose() {
        super.dispose();
        if (this.textFrame != null) {
            this.textFrame.dispose();
        }
    }

    @Override
    public final short getType() {
        return 1;
    }
}

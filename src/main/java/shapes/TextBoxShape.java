/*
 * A wrapper shape with text settings. The defaults are font size 36, foreground -16777216,
 * background -1 and line spacing 0.2.
 */
package shapes;

import app.geometry.Settings2;

public final class TextBoxShape extends WrapperShape {
    public byte kind;
    public String text2;
    public float fontSize;
    public Settings2 textInfo;
    public boolean underline = false;
    public int defaultFontSize = 36;
    public int foregroundColor = -16777216;
    public int backgroundColor = -1;
    public float lineSpacing = 0.2f;

    @Override
    public final short getType() {
        // kind 0 reports type 2, the same as a plain wrapper; any other kind reports 0.
        if (this.kind == 0) {
            return 2;
        }
        return 0;
    }

    @Override
    public final void dispose() {
        if (this.textInfo != null) {
            this.textInfo.getClass();
        }
    }
}

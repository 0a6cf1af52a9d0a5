package app.settings;

import android.graphics.Color;

/**
 * The colours and styles that new text markups get: the annotate sheet sets them, a highlight,
 * underline or strikeout of the selected text takes them (PDFPageView.markupColor).
 */
public final class AnnotationSettings {
    public int highlightColor = Color.YELLOW;
    public int underlineColor = Color.BLUE;
    public int strikeoutColor = Color.RED;
    public int highlightStyle;
    public int underlineStyle;
    public int strikeoutStyle;

    public static final class AnnotationSettingsHolder {
        public static final AnnotationSettings instance = new AnnotationSettings();

        private AnnotationSettingsHolder() {
        }
    }
}

package lib.zj.pdfeditor.model;

/** The reader's page actions that are logged. */
public enum AnalyticsEvent {
    COPY_CLICK, COPY_DELETE_CLICK_COPY, INSERT_FILL_LINE, INSERT_FILL_RECTANGLE, SELECT_POP_CLICK_COPY,
    SELECT_POP_CLICK_HIGH_LIGHT, SELECT_POP_CLICK_STRIKE_LINE, SELECT_POP_CLICK_UNDER_LINE
}

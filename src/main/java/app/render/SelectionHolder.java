/*
 * Plain holder pairing a selection range with a single cell position.
 */
package app.render;

import selection.CursorRange;
import sheet.CursorIndex;

public final class SelectionHolder {
    public CursorRange rangeInfo;
    public CursorIndex cellInfo;
}

/*
 * Groups a per-instance record table with a name and style metadata.
 */
package codec.tree;

import app.reader.TextStyle;
import table.RecordTable;

public final class Holder {

    public final RecordTable table = new RecordTable();
    public String name;
    public TextStyle meta;
}

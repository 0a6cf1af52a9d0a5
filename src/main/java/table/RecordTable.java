package table;

/** The record table a codec.tree.Holder owns; no caller reads a member of it. */
public final class RecordTable {
}

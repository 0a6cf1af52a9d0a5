/*
 * Mutable data holder with count, length, kind and offset fields.
 */
package codec.tree;

public final class Record {

    public int count;
    public int length;
    public short kind;
    public int offset;
}

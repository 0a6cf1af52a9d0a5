/*
 * Mutable node: a fixed short key, two Record links, size and height.
 */
package codec.tree;

public final class Bucket {
    public final short key;
    public Record left;
    public int size;
    public Record right;
    public int height;

    public Bucket(short s) {
        this.key = s;
    }
}

/*
 * Holds the start and end offsets of one highlighted span of document text.
 */
package app.sort;

public final class TextRange {

    public final long start;

    public final long end;

    public TextRange(long rangeStart, long rangeEnd)
    {
        start = rangeStart;
        end = rangeEnd;
    }
}

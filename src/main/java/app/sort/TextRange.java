package app.sort;

public final class TextRange {

    public final long start;

    public final long end;

    public TextRange(long l1, long l2)
    {
        start = l1;
        end = l2;
    }
}

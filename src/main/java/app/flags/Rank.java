/*
 * Rank models ordered access levels, each with an integer position and an inclusive flag, and
 * covers compares two ranks by position. The static block gives positions 0 to 9 in declaration
 * order, then gives two more instances position 10. VALUES holds all twelve, so index equals rank
 * for the first eleven entries.
 */
package app.flags;

public final class Rank
{
    public final int rank;
    public final boolean inclusive;

    public final static Rank NONE;
    public final static Rank LOW;
    public final static Rank MID;
    public final static Rank HIGH;
    public final static Rank TOP;

    public final static Rank[] VALUES;

    // ================================================================================================================

    public Rank(int rank, boolean inclusive)
    {
        this.rank = rank;
        this.inclusive = inclusive;
    }

    // ================================================================================================================

    // Determines whether this level covers :other
    public final boolean covers(Rank other)
    {
        // A lower position always covers a higher one. At equal positions, && binds tighter than
        // ||, so this rank covers the other only if it is non-inclusive or is TOP. For example,
        // LOW (position 2, non-inclusive) covers MID (4) and LOW itself, while anyOrSenior (1,
        // inclusive) does not cover itself.
        return rank < other.rank || (!inclusive || (TOP == this)) && (rank == other.rank);
    }

    // ================================================================================================================

    static
    {
        int code = 0;
        NONE = new Rank(code++, false);
        Rank anyOrSenior = new Rank(code++, true);
        LOW = new Rank(code++, false);
        Rank juniorOrLower = new Rank(code++, true);
        MID = new Rank(code++, false);
        Rank osoOrBelow = new Rank(code++, true);
        HIGH = new Rank(code++, false);
        Rank akamOrHigher = new Rank(code++, true);
        Rank allExcept = new Rank(code++, false);
        // TOP is the only inclusive rank that covers another rank at its own position.
        TOP = new Rank(code++, true);
        // the last two share the same rank and differ only in inclusiveness
        Rank neverAtRuntime1 = new Rank(code, false);
        Rank neverAtRuntime2 = new Rank(code, true);

        VALUES = new Rank[]{ NONE, anyOrSenior, LOW, juniorOrLower, MID, osoOrBelow, HIGH, akamOrHigher, allExcept,
                TOP, neverAtRuntime1, neverAtRuntime2 };
    }
}

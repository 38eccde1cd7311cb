/*
 * Levels made of a rank and an inclusive flag, with named constants and a VALUES table ordered by
 * rank.
 */
package app.state;

public class Level2 {
    public final int rank;
    public final boolean inclusive;

    public Level2(int rank, boolean inclusive) {
        this.rank = rank;
        this.inclusive = inclusive;
    }

    /**
     * True when this rank is lower, or the ranks are equal and this level is non-inclusive or is
     * LAST by identity. Example: rank 3 inclusive against rank 3 gives false, while LAST against
     * rank 9 gives true.
     */
    public boolean isAtMost(Level2 other) {
        return rank < other.rank || (!inclusive || LAST == this) && rank == other.rank;
    }

    public static final Level2 NONE = new Level2(0, false);
    public static final Level2 FIRST = new Level2(2, false);
    public static final Level2 SECOND = new Level2(4, false);
    public static final Level2 THIRD = new Level2(6, false);

    public static final Level2 LAST = new Level2(9, true);

    /**
     * Index equals rank from 0 to 10, and a second rank-10 entry, inclusive, sits at index 11.
     */
    public static final Level2[] VALUES = {
            NONE,
            new Level2(1, true),
            FIRST,
            new Level2(3, true),
            SECOND,
            new Level2(5, true),
            THIRD,
            new Level2(7, true),
            new Level2(8, false),
            LAST,
            new Level2(10, false),
            new Level2(10, true)
    };
}

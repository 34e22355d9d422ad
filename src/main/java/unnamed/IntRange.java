package unnamed;

/**
 * The ints from first to last.
 */
public final class IntRange extends IntProgression {

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}

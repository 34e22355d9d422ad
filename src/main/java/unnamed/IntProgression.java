package unnamed;

/**
 * An arithmetic progression of ints from first to last by step, as the data classes keep their
 * ranges (fields rather than getters).
 */
public class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IntProgression) || o.getClass() != getClass()) return false;
        IntProgression other = (IntProgression) o;
        return first == other.first && last == other.last && step == other.step;
    }

    @Override
    public int hashCode() {
        return (first * 31 + last) * 31 + step;
    }

    @Override
    public String toString() {
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + -step;
    }
}

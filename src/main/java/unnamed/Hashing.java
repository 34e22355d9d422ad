package unnamed;

/**
 * Small helpers the data classes and enum switches share: hash steps, toString endings, and the
 * int form of enums (0 is null, 1 the first constant).
 */
public final class Hashing {

    public static int combineInt(int value, int accumulated, int multiplier) {
        return (accumulated + Integer.hashCode(value)) * multiplier;
    }

    public static int combineFloat(float value, int accumulated, int multiplier) {
        return (accumulated + Float.hashCode(value)) * multiplier;
    }

    public static String appendAndClose(StringBuilder builder, float value, char close) {
        return builder.append(value).append(close).toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder().append(start);
    }

    /** The ordinal of an enum held as an int. */
    public static int ordinalOf(int value) {
        return value - 1;
    }

    /** The int forms of an enum with count constants, in order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}

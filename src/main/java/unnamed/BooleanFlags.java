/*
 * Holds a source's values together with two tracking arrays, visited and marked, each sized to
 * source.count and starting all false.
 */
package unnamed;

public final class BooleanFlags {
    public final FlagSource source;
    public final boolean[] values;
    public final boolean[] visited;
    public final boolean[] marked;

    public BooleanFlags(FlagSource source, boolean[] values) {
        this.source = source;
        this.values = values;
        this.visited = new boolean[source.count];
        this.marked = new boolean[source.count];
    }
}

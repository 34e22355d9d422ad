/*
 * Forwards density and font scale from the ViewHost's context scope, and packs dimensions, a
 * placement scope and itself into a LayoutResult.
 */
package unnamed;

public final class TextMeasurerAdapter implements DensityScope {
    public final ViewHost context;

    public static LayoutResult layout(TextMeasurerAdapter adapter, int width, int height, ContextScope placement) {
        // A null adapter fails here with NullPointerException before any result is built.
        adapter.getClass();
        return new LayoutResult(width, height, LayoutDefaults.EMPTY, adapter, placement);
    }

    @Override
    public final float getDensity() {
        return this.context.contextScope.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.context.contextScope.getFontScale();
    }

    public TextMeasurerAdapter(ViewHost context) {
        this.context = context;
    }
}

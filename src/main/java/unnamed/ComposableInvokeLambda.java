/*
 * Two-argument function object that redraws through ComposableViews.draw with its captured
 * instances, container, sizes and options, takes the first argument as the ComposerState, and
 * always returns UnitResult.INSTANCE.
 */
package unnamed;

public final class ComposableInvokeLambda extends ArityLambda implements BinaryFunction {
    public final long apiKey;
    public final Container container;
    public final long fieldSize;
    public final int fieldVal;
    public final Instances instances;
    public final Options options;

    public ComposableInvokeLambda(Instances instances, Container container, long apiKey, long fieldSize, Options options, int fieldVal) {
        super(2);
        this.instances = instances;
        this.container = container;
        this.apiKey = apiKey;
        this.fieldSize = fieldSize;
        this.options = options;
        this.fieldVal = fieldVal;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The OR sets the lowest bit of fieldVal before passing it on, so 4 becomes 5 while 5
        // stays 5.
        ComposableViews.draw(this.instances, this.container, this.apiKey, this.fieldSize, this.options, (ComposerState) obj, this.fieldVal | 1);
        return UnitResult.INSTANCE;
    }
}

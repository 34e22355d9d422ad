/*
 * A continuation frame for MapTransformer.transform. Its fields hold transform's locals across a
 * suspension. invokeSuspend stores the resumed value and re-enters transform with this same frame.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapIteratorContinuation extends BaseContinuation {
    public IterationState cursor;
    public Iterator iterator;
    public Map map;
    public Map target;
    public Object element;
    public final MapTransformer this$0;
    public int label;
    public Object value;

    public MapIteratorContinuation(final MapTransformer this$0, final BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(final Object value) {
        this.value = value;
        // Sets the sign bit of label before re-entering transform, while the lower bits keep the
        // saved position.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.transform(this);
    }
}

// Stands in for BidMachine (R8 name animation.l): the switch tables of the animation enums.
package io.bidmachine.rendering.internal.animation;

public class l {

    /** By animation type ordinal: 1 fade, 2 slide. */
    public static final int[] b = {1, 2};
    /** By direction: Right 1, Left 2, Bottom 3, Top 4 (the side the view comes from). */
    public static final int[] $SwitchMap$io$bidmachine$rendering$model$e = {2, 1, 4, 3};
    /** By animation phase: Show 1, Hide 2. */
    public static final int[] $SwitchMap$io$bidmachine$rendering$model$f = {1, 2};
}

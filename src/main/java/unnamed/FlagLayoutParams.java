/*
 * Margin layout parameters with extra per-child row, column and flag fields; the constructors only
 * forward to ViewGroup.MarginLayoutParams, so these fields start at 0 and false until assigned.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlagLayoutParams extends ViewGroup.MarginLayoutParams {
    public int columnIndex;
    public boolean isFirstInRow;
    public boolean isHidden;
    public boolean isLastInRow;
    public boolean isPinned;
    public int rowIndex;

    public FlagLayoutParams(int width, int height) {
        super(width, height);
    }

    public FlagLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}

/*
 * Helpers for Cue text size: one clears a builder's size and its size spans, the other turns a
 * size and its type into a concrete value.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.util.Assertions;

public abstract class CueTextSizeUtil {
    public static void stripSizeSpans(Cue.Builder builder) {
        // Negative Float.MAX_VALUE with Integer.MIN_VALUE marks the size unset; resolveTextSize
        // returns that same sentinel unchanged.
        builder.setTextSize(-3.4028235E38f, Integer.MIN_VALUE);
        if (builder.getText() instanceof Spanned) {
            // Spanned text that cannot be edited is copied into a SpannableString so removeSpan
            // works; plain text without spans is left alone.
            if (!(builder.getText() instanceof Spannable)) {
                builder.setText(SpannableString.valueOf(builder.getText()));
            }
            Spannable spannable = (Spannable) Assertions.checkNotNull(builder.getText());
            for (Object obj : spannable.getSpans(0, spannable.length(), Object.class)) {
                boolean isSizeSpan = (obj instanceof AbsoluteSizeSpan) || (obj instanceof RelativeSizeSpan);
                if (isSizeSpan) {
                    spannable.removeSpan(obj);
                }
            }
        }
    }

    public static float resolveTextSize(int type, float size, int rawHeight, int height) {
        if (size == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        // Type 0 scales by height and type 1 by rawHeight, so size 0.05 at height 720 gives 36;
        // type 2 returns size as given, other types the unset sentinel.
        if (type == 0) {
            return height * size;
        }
        if (type != 1) {
            return type != 2 ? -3.4028235E38f : size;
        }
        return rawHeight * size;
    }
}

package com.soldeza.umi;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Helper for grapheme cluster logic
 */
final class GraphemeClusterUtils {

    /**
     * All ranges below are checked inclusively. KEYCAP, ZWJ and the VS values are below 0x10000,
     * so each takes one char.
     */
    private static final int CANCEL_TAG = 917631;
    private static final int KEYCAP = 8419;
    private static final int RI_FIRST = 127462;
    private static final int RI_LAST = 127487;
    private static final int SKIN_TONE_FIRST = 127995;
    private static final int SKIN_TONE_LAST = 127999;
    private static final int TAG_FIRST = 917536;
    private static final int VS_FIRST = 65024;
    private static final int VS_LAST = 65039;
    private static final int ZWJ = 8205;

    private GraphemeClusterUtils() {

    }

    /**
     * Consume combining marks and join them with parent char
     *
     * @param input The text value
     * @param index The index in input
     * @return The index after the consumed marks
     */
    private static int consumeCombiningMarks(String input, int index) {
        int codePoint;
        // Stops at the first code point outside the three mark categories; the index is returned
        // unchanged if no mark follows.
        while (index < input.length()) {
            codePoint = Character.codePointAt(input, index);
            if (!isCombiningMark(codePoint)) {
                break;
            }
            index += Character.charCount(codePoint);
        }
        return index;
    }

    /**
     * Consume all extensions for emoji: skin tones, ZWJ, VS, keycap, tags
     *
     * @param input The text value
     * @param index The index in input
     * @return The index after the consumed extensions
     */
    private static int consumeExtensions(String input, int index) {
        // Loops so that several extensions in a row stay in the same cluster; any other code point
        // ends it.
        while (index < input.length()) {
            int codePoint = Character.codePointAt(input, index);
            int count = Character.charCount(codePoint);
            if (isSkinTone(codePoint) || codePoint >= VS_FIRST && codePoint <= VS_LAST) {
                index += count;
            } else if (codePoint == KEYCAP) {
                // KEYCAP takes one char, so advancing by 1 equals its charCount.
                index += 1;
            } else if (codePoint >= TAG_FIRST && codePoint <= CANCEL_TAG) {
                // A tag run is consumed up to and including CANCEL_TAG, or until the first non-tag
                // code point.
                while (index < input.length()) {
                    int n = Character.codePointAt(input, index);
                    if (n >= TAG_FIRST && n <= CANCEL_TAG) {
                        index += Character.charCount(n);
                        if (n == CANCEL_TAG) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
            } else if (codePoint == ZWJ) {
                // A ZWJ at the very end is left unconsumed, so count() sees it as a cluster of its
                // own.
                if (index + 1 >= input.length()) {
                    break;
                }
                // Skips the ZWJ (one char), the code point it joins and that code point's
                // combining marks. The outer loop then allows further ZWJ links.
                index = consumeCombiningMarks(input, index + 1 + Character.charCount(Character.codePointAt(input, index + 1)));
                while (index < input.length()) {
                    int n = Character.codePointAt(input, index);
                    if (isSkinTone(n) || n >= VS_FIRST && n <= VS_LAST) {
                        index += Character.charCount(n);
                    } else {
                        break;
                    }
                }
            } else {
                break;
            }
        }
        return index;
    }

    /**
     * Count UTF16 symbols as grapheme cluster
     *
     * @param text The text value
     * @return The symbols count based on grapheme cluster
     */
    public static int count(CharSequence text) {
        // Null and empty input both count as 0.
        if (text == null || text.length() == 0) {
            return 0;
        }
        String input = text.toString();
        int counter = 0;
        int index = 0;
        // Each pass is one cluster: a base code point, its marks, an optional second regional
        // indicator, then extensions. For example, two regional indicators count 1 and three count
        // 2.
        while (index < input.length()) {
            counter++;
            int codePoint = Character.codePointAt(input, index);
            index = consumeCombiningMarks(input, index + Character.charCount(codePoint));
            if (isRegionalIndicator(codePoint) && index < input.length()) {
                codePoint = Character.codePointAt(input, index);
                if (isRegionalIndicator(codePoint)) {
                    index += Character.charCount(codePoint);
                }
            }
            index = consumeExtensions(input, index);
        }
        return counter;
    }

    /**
     * Checks if char is a combining mark
     *
     * @param codePoint The char code
     * @return True if combining symbol
     */
    private static boolean isCombiningMark(int codePoint) {
        switch (Character.getType(codePoint)) {
            case Character.ENCLOSING_MARK:
            case Character.NON_SPACING_MARK:
            case Character.COMBINING_SPACING_MARK:
                return true;
            default:
                return false;
        }
    }

    /**
     * Checks char like 🇧🇷
     *
     * @param codePoint The char code
     * @return True if regional indicator
     */
    private static boolean isRegionalIndicator(int codePoint) {
        return codePoint >= RI_FIRST && codePoint <= RI_LAST;
    }

    /**
     * Checks skin tone char like 🏻 🏼 🏽 🏾 🏿
     *
     * @param codePoint The char code
     * @return True if skin tone
     */
    private static boolean isSkinTone(int codePoint) {
        return codePoint >= SKIN_TONE_FIRST && codePoint <= SKIN_TONE_LAST;
    }

    /**
     * Truncate text by max grapheme cluster symbols
     *
     * @param input    The text value
     * @param maxCount Max grapheme cluster symbols
     * @return String value after truncate
     */
    public static String truncate(String input, int maxCount) {
        int index = 0;
        int counter = 0;
        // Same walk as count(), stopped after maxCount clusters, so the cut always falls on a
        // cluster boundary and never splits a surrogate pair. A maxCount of 0 or less returns "".
        while (index < input.length() && counter < maxCount) {
            counter++;
            int codePoint = Character.codePointAt(input, index);
            index = consumeCombiningMarks(input, index + Character.charCount(codePoint));
            if (isRegionalIndicator(codePoint) && index < input.length()) {
                codePoint = Character.codePointAt(input, index);
                if (isRegionalIndicator(codePoint)) {
                    index += Character.charCount(codePoint);
                }
            }
            index = consumeExtensions(input, index);
        }
        return input.substring(0, index);
    }

    /**
     * InputFilter for grapheme cluster symbols count
     */
    public static class LengthFilter implements InputFilter {

        private final int maxGraphemes;

        public LengthFilter(int maxGraphemes) {
            this.maxGraphemes = maxGraphemes;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The text that survives the edit: dest without the replaced range [dstart, dend).
            String tmp = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
            int keep = maxGraphemes - count(tmp);
            // Returning null accepts source unchanged. For example, with maxGraphemes 5 and dest
            // "abcd", inserting "xyz" at the end gives keep 1, so only "x" is inserted.
            if (count(tmp) + count(source.subSequence(start, end)) <= maxGraphemes) {
                return null;
            }
            if (keep > 0) {
                return GraphemeClusterUtils.truncate(source.subSequence(start, end).toString(), keep);
            }
            // No room is left, so the empty string rejects the whole insertion.
            return "";
        }
    }

}

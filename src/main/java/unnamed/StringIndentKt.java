/*
 * Text helpers that strip common indentation, or a '|' margin, from multi-line strings. Both split
 * the input into lines, drop the first and last line when they are blank, and adjust every other
 * line. They then join the kept lines with '\n' into a builder sized to the input length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StringIndentKt extends StringsAppendKt {
    public static String trimIndent(String str) {
        List lines = Strings2.lines(str);
        // Only non-blank lines count toward the common indent, so empty lines inside the text do
        // not force it to zero.
        ArrayList nonBlankLines = new ArrayList();
        Iterator it = lines.iterator();
        while (it.hasNext()) {
            String line = (String) it.next();
            if (!Strings2.isBlank(line)) {
                nonBlankLines.add(line);
            }
        }
        ArrayList indents = new ArrayList(Collections2.collectionSizeOrDefault(nonBlankLines, 10));
        Iterator it2 = nonBlankLines.iterator();
        while (it2.hasNext()) {
            String line = (String) it2.next();
            int length = line.length();
            int i = 0;
            // Finds the index of the first non-whitespace character, or -1 when there is none; -1
            // is then replaced by the line length.
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                if (!EffectHandler.isWhitespace(line.charAt(i))) {
                    break;
                }
                i++;
            }
            if (i == -1) {
                i = line.length();
            }
            indents.add(Integer.valueOf(i));
        }
        // The common indent is the minimum over non-blank lines; for example, indents 4, 2 and 6
        // give 2. With no non-blank lines, next stays null and the indent becomes 0.
        Iterator it3 = indents.iterator();
        Comparable next = null;
        if (it3.hasNext()) {
            Comparable next2 = (Comparable) it3.next();
            while (it3.hasNext()) {
                Comparable next3 = (Comparable) it3.next();
                if (next2.compareTo(next3) > 0) {
                    next2 = next3;
                }
            }
            next = next2;
        }
        Integer num = (Integer) next;
        int minIndent = num != null ? num.intValue() : 0;
        int lastIndex = lines.size() - 1;
        ArrayList result = new ArrayList();
        int i2 = 0;
        for (Object obj : lines) {
            int i3 = i2 + 1;
            // i2 turns negative only after more than Integer.MAX_VALUE lines, which is reported as
            // an index overflow.
            if (i2 < 0) {
                Companion.throwIndexOverflow();
                throw null;
            }
            String line = (String) obj;
            String trimmed;
            // Only a blank first or last line is dropped; blank lines in between are kept and cut
            // by the same indent.
            if ((i2 == 0 || i2 == lastIndex) && Strings2.isBlank(line)) {
                trimmed = null;
            } else {
                if (minIndent < 0) {
                    ArgumentErrors.fail(StringConcat.concat("Requested character count ", minIndent, " is less than zero."));
                    return null;
                }
                // A line shorter than the indent, which can only be a blank one, becomes empty.
                // For example, with minIndent 4, the line "  " between "    a" and "    b" becomes
                // "".
                trimmed = line.substring(minIndent <= line.length() ? minIndent : line.length());
            }
            if (trimmed != null) {
                result.add(trimmed);
            }
            i2 = i3;
        }
        StringBuilder sb = new StringBuilder(str.length());
        CollectionJoins.joinTo(result, sb, "\n", null, 124);
        return sb.toString();
    }

    public static String trimMargin(String str) {
        if (!Strings2.isBlank("|")) {
            List lines = Strings2.lines(str);
            int lastIndex = lines.size() - 1;
            ArrayList arrayList = new ArrayList();
            int i = 0;
            for (Object obj : lines) {
                int i2 = i + 1;
                // This is the same index-overflow guard as in trimIndent.
                if (i < 0) {
                    Companion.throwIndexOverflow();
                    throw null;
                }
                String line = (String) obj;
                if ((i == 0 || i == lastIndex) && Strings2.isBlank(line)) {
                    line = null;
                } else {
                    int length = line.length();
                    // Skips leading whitespace, then keeps whatever follows a '|' at that
                    // position; for example, "   |  foo" becomes "  foo".
                    int start = 0;
                    while (true) {
                        if (start >= length) {
                            start = -1;
                            break;
                        }
                        if (!EffectHandler.isWhitespace(line.charAt(start))) {
                            break;
                        }
                        start++;
                    }
                    // Lines without the margin prefix are kept unchanged.
                    if (start != -1 && StringMatching.regionStartsWith(start, line, "|", false)) {
                        line = line.substring("|".length() + start);
                    }
                }
                if (line != null) {
                    arrayList.add(line);
                }
                i = i2;
            }
            StringBuilder sb = new StringBuilder(str.length());
            CollectionJoins.joinTo(arrayList, sb, "\n", null, 124);
            return sb.toString();
        }
        // Reached only if the margin prefix is blank; the literal "|" never is.
        ThrowableDelegate.throwIllegalArgument("marginPrefix must be non-blank string.");
        return null;
    }
}

/*
 * Splits CSS-style text inside WebVTT data into tokens, reading and advancing a ParsableByteArray
 * in place. getNextToken first calls skipWhitespaceAndComments to pass whitespace and block
 * comments, then calls readToken to collect a run of letters, digits and # - . _. A byte outside
 * that set becomes a one-character token.
 */
package unnamed;

import androidx.media3.common.util.ParsableByteArray;

import java.util.regex.Pattern;

public final class WebvttTokenizer {
    public static final Pattern UNIT_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");
    public final StringBuilder tokenBuilder = new StringBuilder();
    public final ParsableByteArray parsableBytes = new ParsableByteArray();

    public static String readToken(ParsableByteArray webvttData, StringBuilder toAppend) {
        // Clearing the caller's builder first keeps an earlier token's characters out of this one.
        toAppend.setLength(0);
        int startPosition = webvttData.getPosition();
        int limit = webvttData.limit();
        boolean done = false;
        while (startPosition < limit && !done) {
            char c = (char) webvttData.getData()[startPosition];
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '#' || c == '-'
                    || c == '.' || c == '_') {
                startPosition++;
                toAppend.append(c);
            } else {
                done = true;
            }
        }
        // The position moves only once, after the scan; for "color:red" at position 0 it returns
        // "color" and leaves the position on ':'.
        webvttData.skipBytes(startPosition - webvttData.getPosition());
        return toAppend.toString();
    }

    public static String getNextToken(ParsableByteArray parsableWebvttData, StringBuilder builder) {
        skipWhitespaceAndComments(parsableWebvttData);
        if (parsableWebvttData.bytesLeft() == 0) {
            return null;
        }
        String nextTokenOrLine = readToken(parsableWebvttData, builder);
        StringBuilder stringBuilder;
        // An empty token means the next byte is punctuation such as '{' or ':'; consuming it alone
        // guarantees each call advances.
        if (!"".equals(nextTokenOrLine)) {
            return nextTokenOrLine;
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append((char) parsableWebvttData.readUnsignedByte());
        return stringBuilder.toString();
    }

    public static void skipWhitespaceAndComments(ParsableByteArray webvttData) {
        boolean skipping = true;
        while (webvttData.bytesLeft() > 0 && skipping) {
            int startPosition = webvttData.getPosition();
            char ch = (char) webvttData.getData()[startPosition];
            if (ch == '\t' || ch == '\n' || ch == '\f' || ch == '\r' || ch == ' ') {
                webvttData.skipBytes(1);
                continue;
            }
            int position = webvttData.getPosition();
            int limit = webvttData.limit();
            byte[] data = webvttData.getData();
            int commentEnd = position + 2;
            if (commentEnd <= limit && data[position] == '/' && data[position + 1] == '*') {
                // The comment ends right after the first "*/", or at the limit if there is none.
                while (commentEnd + 1 < limit) {
                    if ((char) data[commentEnd] == '*' && (char) data[commentEnd + 1] == '/') {
                        commentEnd += 2;
                        limit = commentEnd;
                    } else {
                        commentEnd++;
                    }
                }
                webvttData.skipBytes(limit - webvttData.getPosition());
                continue;
            }
            skipping = false;
        }
    }
}

/*
 * Adapts one of three static CreativeParser callbacks to NonNullConsumer. When accept runs, it
 * passes the stored Creative.Builder and list, along with the incoming ParseResult, to the parser
 * callback that kind selects.
 */
package unnamed;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class CreativeResultConsumer implements NonNullConsumer {
    public final int kind;
    public final Creative.Builder builder;
    public final List list;

    public CreativeResultConsumer(Creative.Builder builder, List list, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.list = list;
    }

    @Override
    public final void accept(Object object) {
        // kind 0 picks e, kind 1 picks c, and any other value, negatives included, picks d; the
        // argument must be a ParseResult or the cast throws ClassCastException.
        switch (this.kind) {
            case 0: {
                CreativeParser.e(this.builder, this.list, (ParseResult) object);
                return;
            }
            case 1: {
                CreativeParser.c(this.builder, this.list, (ParseResult) object);
                return;
            }
            default: {
                CreativeParser.d(this.builder, this.list, (ParseResult) object);
                return;
            }
        }
    }
}

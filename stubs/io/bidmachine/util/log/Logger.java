// Stands in for BidMachine's logger: debug lines made only when logged.
package io.bidmachine.util.log;

import kotlin.jvm.functions.Function0;

public interface Logger {
    void debug(Object tag, Function0<String> message);
}

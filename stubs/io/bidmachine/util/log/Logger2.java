// Stands in for BidMachine's logger with info and error levels.
package io.bidmachine.util.log;

import kotlin.jvm.functions.Function0;

public interface Logger2 extends Logger {
    void info(Object tag, Function0<String> message);
    void error(Object tag, Function0<String> message);
}

// Stands in for BidMachine: the SDK's internal states.
package io.bidmachine.internal;

import java.util.Arrays;
import java.util.List;

public class InternalState {
    public static final List<String> entries = Arrays.asList("Idle", "Initializing", "Initialized");
}

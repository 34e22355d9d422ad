// Stands in for BidMachine (R8 name model.d): a view's animations by phase.
package io.bidmachine.rendering.model;

import java.util.EnumMap;
import java.util.Map;

public class d {
    public final Map<f, h> h = new EnumMap<>(f.class);
}

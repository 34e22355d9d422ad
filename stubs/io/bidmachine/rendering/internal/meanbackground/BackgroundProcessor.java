// Stands in for BidMachine: processes collected backgrounds.
package io.bidmachine.rendering.internal.meanbackground;

public class BackgroundProcessor {
}

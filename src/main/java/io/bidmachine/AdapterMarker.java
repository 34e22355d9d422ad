/*
 * Declares an empty marker interface with no methods.
 */
package io.bidmachine;

public interface AdapterMarker {
}

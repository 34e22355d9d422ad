/*
 * Declares an empty abstract base class with no members or behavior.
 */
package io.bidmachine;

public abstract class AbstractMarker {
}

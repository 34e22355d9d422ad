// Stands in for BidMachine (R8 name groups.a): a group of creative parts.
package io.bidmachine.rendering.internal.groups;

public class a {
}

// Stands in for BidMachine (R8 name core.e): HTTP methods.
package io.bidmachine.core;

public enum e {
    Get, Post
}

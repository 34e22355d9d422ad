// Stands in for BidMachine (R8 name util.j): how an ad was closed.
package io.bidmachine.util;

public enum j {
    User, Auto
}

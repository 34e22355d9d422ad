// Stands in for BidMachine (R8 name util.file.a): a disk's total and free bytes.
package io.bidmachine.util.file;

public class a {

    public final long total;
    public final long available;

    public a(long total, long available) {
        this.total = total;
        this.available = available;
    }
}

// Stands in for BidMachine (R8 name internal.view.c): hears that a view's part has ended.
package io.bidmachine.rendering.internal.view;

public interface c {
    void a();
}

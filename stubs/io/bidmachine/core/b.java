// Stands in for BidMachine (R8 name core.b): the result of the SDK's init request.
package io.bidmachine.core;

public interface b {
    void onSuccess(Object response);
    void f(Object error);
}

// Stands in for BidMachine's init listener (R8 name l2).
package io.bidmachine;

import io.bidmachine.protobuf.InitResponse;

public interface l2 {
    void f(io.bidmachine.utils.AdException error);
    void onSuccess(InitResponse response);
}

// Stands in for BidMachine's protobuf init response.
package io.bidmachine.protobuf;

public class InitResponse {
}

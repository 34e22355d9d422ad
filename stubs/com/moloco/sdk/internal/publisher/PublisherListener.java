// Stands in for the Moloco SDK: the publisher's ad listener.
package com.moloco.sdk.internal.publisher;

public interface PublisherListener {
}

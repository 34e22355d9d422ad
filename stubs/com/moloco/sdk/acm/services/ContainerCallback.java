// Stands in for the Moloco SDK (R8 lambda): a container's callback, by owner and kind.
package com.moloco.sdk.acm.services;

public class ContainerCallback {

    public final Object owner;
    public final int kind;

    public ContainerCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}

// Stand-in for deltaDNA's engagement listener.
package com.deltadna.android.sdk.listeners;

public interface EngageListener<E> {
    void onCompleted(E engagement);

    void onError(Throwable t);
}

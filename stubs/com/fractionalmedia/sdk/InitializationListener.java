// Stands in for the Fractional Media SDK: told when AdZone.Start has finished.
package com.fractionalmedia.sdk;

public interface InitializationListener {
    void onSuccess();

    void onFailure(AdZoneError error);
}

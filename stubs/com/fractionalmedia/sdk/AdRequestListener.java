// Stands in for the Fractional Media SDK: callbacks of an ad request.
package com.fractionalmedia.sdk;

public interface AdRequestListener {
    void OnLoaded(AdRequest request);

    void OnFailed(AdRequest request, AdZoneError error);

    void OnClicked(AdRequest request);

    void OnExpanded(AdRequest request);

    void OnCollapsed(AdRequest request);
}

// Stand-in for Facebook's access token tracker: the app only ever stops one, and nothing is tracked here.
package com.facebook;

public abstract class AccessTokenTracker {
    public void stopTracking() {
    }
}

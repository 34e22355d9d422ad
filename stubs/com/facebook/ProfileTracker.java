// Stand-in for Facebook's profile tracker: the app only ever stops one, and nothing is tracked here.
package com.facebook;

public abstract class ProfileTracker {
    public void stopTracking() {
    }
}

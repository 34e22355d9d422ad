// Stands in for the Fyber SDK: a network's answer to "is a rewarded video available".
package com.fyber.ads.videos.mediation;

public enum TPNVideoValidationResult {
    Success, Error, NoVideoAvailable, NetworkError
}

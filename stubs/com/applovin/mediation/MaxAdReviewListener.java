// Stand-in for AppLovin MAX's Ad Review listener; the callers only set or clear one.
package com.applovin.mediation;

public interface MaxAdReviewListener {
}

// Stands in for the OM SDK ("oath" build): where a video ad is placed.
package com.iab.omid.library.oath.adsession.video;

public enum Position {
    PREROLL, MIDROLL, POSTROLL, STANDALONE
}

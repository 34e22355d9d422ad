// Stands in for the Verizon Ads SDK: the content of a won ad.
package com.pelvatix.ads;

public class AdContent {

    private final String content;

    public AdContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

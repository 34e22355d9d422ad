// Stands in for the Verizon Ads SDK: what an ad does after an event (a click, a video end ...).
package com.pelvatix.ads;

import org.json.JSONObject;

public class PostEventExperience {
    public String id;
    public boolean cacheable;
    public String contentType;
    public boolean secret;
    public JSONObject data;
}

// Stand-in for the Adjust SDK's attribution of an install.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
    public String campaign;
    public String adgroup;
    public String creative;
    public String trackerName;
    public String trackerToken;
    public String clickLabel;
}

// Stands in for BidMachine's ad request: the defaults handed out before a real request exists.
package io.bidmachine;

public class AdRequest {

    public static final AdRequest DEFAULT = new AdRequest();

    public static AdRequest provideDefaultInstance() {
        return new AdRequest();
    }

    public static AdRequest provideDefaultValue() {
        return DEFAULT;
    }
}

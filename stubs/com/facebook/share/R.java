// Stand-in for the Facebook share library's R: its resources are the app's own (res/values/facebook_widgets.xml),
// as a library's are once merged into an app.
package com.facebook.share;

public final class R {
    public static final class style {
        public static final int com_facebook_button_share = com.solvelix.wordcross.R.style.com_facebook_button_share;
    }
}

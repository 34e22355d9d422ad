// Stand-in for the Facebook common library's R: its resources are the app's own (res/values/facebook_widgets.xml),
// as a library's are once merged into an app.
package com.facebook.common;

public final class R {
    public static final class drawable {
        public static final int com_facebook_button_icon = com.solvelix.wordcross.R.drawable.com_facebook_button_icon;
        public static final int com_facebook_button_like_icon_selected = com.solvelix.wordcross.R.drawable.com_facebook_button_like_icon_selected;
    }

    public static final class string {
        public static final int com_facebook_like_button_liked = com.solvelix.wordcross.R.string.com_facebook_like_button_liked;
        public static final int com_facebook_like_button_not_liked = com.solvelix.wordcross.R.string.com_facebook_like_button_not_liked;
    }

    public static final class style {
        public static final int com_facebook_button_like = com.solvelix.wordcross.R.style.com_facebook_button_like;
    }
}

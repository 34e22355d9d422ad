// Stands in for the ironSource SDK: the activity its fullscreen ads run in, here with an empty content view.
package com.ironsource.sdk.controller;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ControllerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}

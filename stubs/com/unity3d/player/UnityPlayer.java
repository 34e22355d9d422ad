// Stand-in for Unity's player view: a plain host with no engine behind it. It makes its activity the one C# reaches
// through currentActivity and logs the command line it starts with.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity, String commandLine) {
        super(activity);
        currentActivity = activity;
        Log.i("Unity", "player started with command line: " + commandLine);
    }
}

package com.solvelix.wordcross;

import android.view.View;

/**
 * Hands a native Android view (the MAX banner) to the game code, which holds it as an object.
 */
class NativeView
{
    final View view;

    NativeView(View view)
    {
        this.view = view;
    }
}

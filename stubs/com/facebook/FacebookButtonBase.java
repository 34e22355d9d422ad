// Stand-in for the base of Facebook's buttons: styles itself from the button's default style, hands a click to the
// button's own listener (else the app's) and logs its created and tapped events.
package com.facebook;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;

public abstract class FacebookButtonBase extends Button {
    private static final String TAG = "FacebookButton";
    // The style attributes applied, in ascending id order as obtainStyledAttributes needs them.
    private static final int[] STYLE = {android.R.attr.textColor, android.R.attr.background, android.R.attr.text, android.R.attr.drawableLeft};

    private final String analyticsButtonCreatedEventName;
    private final String analyticsButtonTappedEventName;
    private OnClickListener internalOnClickListener;
    private OnClickListener externalOnClickListener;

    protected FacebookButtonBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                                 String analyticsButtonCreatedEventName, String analyticsButtonTappedEventName) {
        super(context, attrs, defStyleAttr, defStyleRes);
        configureButton(context, attrs, defStyleAttr, defStyleRes == 0 ? getDefaultStyleResource() : defStyleRes);
        this.analyticsButtonCreatedEventName = analyticsButtonCreatedEventName;
        this.analyticsButtonTappedEventName = analyticsButtonTappedEventName;
        super.setOnClickListener(view -> {
            Log.d(TAG, this.analyticsButtonTappedEventName);
            if (internalOnClickListener != null) internalOnClickListener.onClick(view);
            else callExternalOnClickListener(view);
        });
    }

    protected abstract int getDefaultRequestCode();

    protected int getDefaultStyleResource() {
        return 0;
    }

    public int getRequestCode() {
        return getDefaultRequestCode();
    }

    protected void configureButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray style = context.obtainStyledAttributes(attrs, STYLE, defStyleAttr, defStyleRes);
        try {
            if (style.hasValue(0)) setTextColor(style.getColorStateList(0));
            if (style.hasValue(1)) setBackground(style.getDrawable(1));
            if (style.hasValue(2)) setText(style.getText(2));
            if (style.hasValue(3)) setCompoundDrawablesWithIntrinsicBounds(style.getDrawable(3), null, null, null);
        } finally {
            style.recycle();
        }
    }

    /** The app's own listener; the button's listener decides when it runs. */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        externalOnClickListener = listener;
    }

    protected void setInternalOnClickListener(OnClickListener listener) {
        internalOnClickListener = listener;
    }

    protected void callExternalOnClickListener(View view) {
        if (externalOnClickListener != null) externalOnClickListener.onClick(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) Log.d(TAG, analyticsButtonCreatedEventName);
    }

    /** The activity the button sits in. */
    protected Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new FacebookException("Unable to get Activity.");
    }

    /** The fragment the app placed the button in: the app sets none, so the button answers to its activity. */
    public Fragment getFragment() {
        return null;
    }

    public Fragment getNativeFragment() {
        return null;
    }
}

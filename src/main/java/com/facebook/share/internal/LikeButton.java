/*
 * A deprecated like toggle built on FacebookButtonBase, whose icon and text follow the view's
 * selected state. Each overridden hook writes a trace line and checks through DexBridge whether
 * the "com.facebook" SDK is enabled. When it is disabled, the hook falls back to a default; when
 * enabled, it wraps the real work, kept in a matching Internal or apply method, between
 * startMeasure and stopMeasure on the shared StartTimeStats instance. Both selection changes and
 * configuration end in refreshLikeState, which picks the liked or not-liked icon and string. The
 * static resource getters apply a separate "com.facebook.drawee" check and return 0 when it is
 * disabled, which blanks the icon and text.
 */
package com.facebook.share.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.FacebookButtonBase;
import com.facebook.common.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

@Deprecated
public class LikeButton extends FacebookButtonBase {
    @Deprecated
    public LikeButton(Context context, boolean isLiked) {
        // logConstructorExecution runs as an argument expression, so its log line is written
        // before the superclass constructor starts; its StartTimeStats result only serves to
        // select the private overload.
        this(context, isLiked, logConstructorExecution());
        // This stop runs after the private constructor returns, on both the enabled path and the
        // early-return path.
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/internal/LikeButton;-><init>(Landroid/content/Context;Z)V");
    }

    private LikeButton(Context context, boolean isLiked, StartTimeStats startTimeStats) {
        // Passes a null attribute set and zero for both style arguments, together with the create
        // and tap event names.
        super(context, null, 0, 0, "fb_like_button_create", "fb_like_button_did_tap");
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/internal/LikeButton;-><init>(Landroid/content/Context;Z)V");
        // The initial selection is only applied while the SDK is enabled
        if (!DexBridge.startMeasureIfSDKEnabled("com.facebook|Lcom/facebook/share/internal/LikeButton;-><init>(Landroid/content/Context;Z)V")) {
            return;
        }
        // Goes through the overridden setSelected, so the initial state also gets its icon and
        // text refreshed when the SDK is enabled.
        setSelected(isLiked);
    }

    // Logs the public constructor call before delegating to the measuring constructor
    private static StartTimeStats logConstructorExecution() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/internal/LikeButton;-><init>(Landroid/content/Context;Z)V");
        return StartTimeStats.getInstance();
    }

    @Override
    @Deprecated
    public void setSelected(boolean selected) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/internal/LikeButton;->setSelected(Z)V");
        // With the SDK disabled the selected flag still changes, but refreshLikeState is skipped,
        // so the icon and text keep their previous values.
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            super.setSelected(selected);
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/internal/LikeButton;->setSelected(Z)V");
        // applySelected is public and untimed, so callers can change state and refresh the look
        // without a measurement being recorded.
        applySelected(selected);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/internal/LikeButton;->setSelected(Z)V");
    }

    @Deprecated
    public void applySelected(boolean selected) {
        // Order matters: the flag must be stored before refreshLikeState reads it back through
        // isSelected, otherwise the previous state's icon and text would be shown.
        super.setSelected(selected);
        refreshLikeState();
    }

    @Override
    protected void configureButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/internal/LikeButton;->configureButton(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
        // The disabled path hands configuration straight to the base class, so no like icon or
        // text is applied.
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            super.configureButton(context, attrs, defStyleAttr, defStyleRes);
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/internal/LikeButton;->configureButton(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
        configureButtonInternal(context, attrs, defStyleAttr, defStyleRes);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/internal/LikeButton;->configureButton(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
    }

    @Override
    protected int getDefaultRequestCode() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/internal/LikeButton;->getDefaultRequestCode()I");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            // Returns 0 on both paths, since getDefaultRequestCodeInternal also yields 0.
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/internal/LikeButton;->getDefaultRequestCode()I");
        int defaultRequestCodeInternal = getDefaultRequestCodeInternal();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/internal/LikeButton;->getDefaultRequestCode()I");
        return defaultRequestCodeInternal;
    }

    @Override
    protected int getDefaultStyleResource() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/internal/LikeButton;->getDefaultStyleResource()I");
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            // The base result is discarded, and the disabled path reports 0 as the style resource.
            super.getDefaultStyleResource();
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/internal/LikeButton;->getDefaultStyleResource()I");
        int defaultStyleResourceInternal = getDefaultStyleResourceInternal();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/internal/LikeButton;->getDefaultStyleResource()I");
        return defaultStyleResourceInternal;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!DexBridge.isSDKEnabled("com.facebook")) {
            // onMeasure must set a measured size; reporting 0 by 0 keeps the button from taking
            // any layout space while the SDK is disabled.
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    protected void configureButtonInternal(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Base configuration runs first, then the icon and text are set from the current selected
        // state, so a freshly configured button shows the not-liked look unless it is already
        // selected.
        super.configureButton(context, attrs, defStyleAttr, defStyleRes);
        refreshLikeState();
    }

    protected int getDefaultRequestCodeInternal() {
        return 0;
    }

    protected int getDefaultStyleResourceInternal() {
        // Yields 0 when the drawee SDK is disabled, so no default like style is supplied.
        return getLikeStyleResource();
    }

    private void refreshLikeState() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/internal/LikeButton;->a()V");
        // This gate checks "com.facebook" while the resource getters check "com.facebook.drawee";
        // with the first enabled and the second disabled, the refresh still runs but sets no icon
        // and empty text.
        if (DexBridge.isSDKEnabled("com.facebook")) {
            StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/internal/LikeButton;->a()V");
            refreshLikeStateInternal();
            StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/internal/LikeButton;->a()V");
        }
    }

    private void refreshLikeStateInternal() {
        // Example: after setSelected(true) with both SDKs enabled, the selected like icon goes at
        // the start position and the liked string is shown; the other three drawable positions get
        // 0, meaning none.
        if (isSelected()) {
            setCompoundDrawablesWithIntrinsicBounds(getLikeIconSelectedResource(), 0, 0, 0);
            setText(likeText(getLikedStringResource()));
            return;
        }
        setCompoundDrawablesWithIntrinsicBounds(getButtonIconResource(), 0, 0, 0);
        setText(likeText(getNotLikedStringResource()));
    }

    // A 0 string id, returned when the drawee SDK is disabled, clears the text as a 0 icon id
    // clears the icon.
    private String likeText(int stringResource) {
        return stringResource == 0 ? "" : getResources().getString(stringResource);
    }

    /**
     * Each static getter follows the same shape: log a trace line, return 0 when the drawee SDK is
     * disabled, otherwise time the read of one resource id and return it.
     */
    public static int getLikeStyleResource() {
        Logger.d("Fresco|SafeDK: SField> Lcom/facebook/common/R$style;->com_facebook_button_like:I");
        if (!DexBridge.isSDKEnabled("com.facebook.drawee")) {
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.drawee", "Lcom/facebook/common/R$style;->com_facebook_button_like:I");
        int i = R.style.com_facebook_button_like;
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/common/R$style;->com_facebook_button_like:I");
        return i;
    }

    /**
     * Supplies the not-selected icon; getLikeIconSelectedResource supplies the selected one.
     */
    public static int getButtonIconResource() {
        Logger.d("Fresco|SafeDK: SField> Lcom/facebook/common/R$drawable;->com_facebook_button_icon:I");
        if (!DexBridge.isSDKEnabled("com.facebook.drawee")) {
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.drawee", "Lcom/facebook/common/R$drawable;->com_facebook_button_icon:I");
        int i = R.drawable.com_facebook_button_icon;
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/common/R$drawable;->com_facebook_button_icon:I");
        return i;
    }

    public static int getLikeIconSelectedResource() {
        Logger.d("Fresco|SafeDK: SField> Lcom/facebook/common/R$drawable;->com_facebook_button_like_icon_selected:I");
        if (!DexBridge.isSDKEnabled("com.facebook.drawee")) {
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.drawee", "Lcom/facebook/common/R$drawable;->com_facebook_button_like_icon_selected:I");
        int i = R.drawable.com_facebook_button_like_icon_selected;
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/common/R$drawable;->com_facebook_button_like_icon_selected:I");
        return i;
    }

    /**
     * Paired with getNotLikedStringResource; refreshLikeStateInternal chooses between the two by
     * isSelected and passes the id through likeText.
     */
    public static int getLikedStringResource() {
        Logger.d("Fresco|SafeDK: SField> Lcom/facebook/common/R$string;->com_facebook_like_button_liked:I");
        if (!DexBridge.isSDKEnabled("com.facebook.drawee")) {
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.drawee", "Lcom/facebook/common/R$string;->com_facebook_like_button_liked:I");
        int i = R.string.com_facebook_like_button_liked;
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/common/R$string;->com_facebook_like_button_liked:I");
        return i;
    }

    /**
     * A 0 result here reaches likeText, which turns it into an empty string instead of a resource
     * lookup.
     */
    public static int getNotLikedStringResource() {
        Logger.d("Fresco|SafeDK: SField> Lcom/facebook/common/R$string;->com_facebook_like_button_not_liked:I");
        if (!DexBridge.isSDKEnabled("com.facebook.drawee")) {
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook.drawee", "Lcom/facebook/common/R$string;->com_facebook_like_button_not_liked:I");
        int i = R.string.com_facebook_like_button_not_liked;
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/common/R$string;->com_facebook_like_button_not_liked:I");
        return i;
    }
}

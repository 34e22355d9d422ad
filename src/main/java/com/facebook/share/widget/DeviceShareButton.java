/*
 * Provides a share button view that, when tapped, notifies any external click listener and then
 * opens a DeviceShareDialog with the content set on the button. Most methods are split into a
 * wrapper and an Impl method. The wrapper logs through Logger and checks DexBridge.isSDKEnabled
 * for "com.facebook". When the check passes, it times the Impl call between StartTimeStats
 * startMeasure and stopMeasure, and otherwise it returns a fixed fallback or defers to the base
 * class. Setting content recomputes the enabled state through a throwaway dialog's canShow, unless
 * the caller has set that state explicitly, which enabledByCaller records. Callback registration
 * and clicks share one lazily created dialog bound to the host fragment or activity.
 */
package com.facebook.share.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookButtonBase;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.DeviceShareDialog;
import com.facebook.share.R;
import com.facebook.share.model.ShareContent;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * A button that shares content through a {@link DeviceShareDialog}.
 */
public final class DeviceShareButton extends FacebookButtonBase {
    /**
     * Request code used for results. It stays 0 in edit mode or when the constructor's gate check
     * fails, and otherwise starts as the share default. Only registerCallback with an explicit
     * code replaces it.
     */
    private int requestCode = 0;
    /**
     * Content handed to the dialog on each tap; null until setShareContent runs with the gate on.
     */
    private ShareContent shareContent;
    /**
     * True once setEnabled has run from outside with the gate on. setEnabledSilentlyImpl clears
     * it, so automatic enabling from setShareContentImpl does not count as a caller choice.
     */
    private boolean enabledByCaller = false;
    /**
     * Built on the first getDialogImpl call and then reused by both registerCallback overloads and
     * by every tap.
     */
    private DeviceShareDialog dialog = null;

    /**
     * Constructs a new DeviceShareButton.
     * @param context 	The Context the view is running in, through which it can
     *        		access the current theme, resources, etc.
     */
    public DeviceShareButton(Context context) {
        // Chains through the private constructors. Each private constructor starts a measurement
        // after its delegate returns, and the constructor that called it stops that measurement,
        // so each start is paired with a stop one level up the chain.
        this(context, StartTimeStats.getInstance());
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;)V");
    }

    // The StartTimeStats parameter only distinguishes the measured constructors from the public ones.
    private DeviceShareButton(Context context, StartTimeStats startTimeStats) {
        // No XML attributes and a zero defStyle are passed on to the constructor that calls the
        // base class.
        this(context, null, 0);
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;)V");
        // Opens the measurement for the one-argument signature; the public constructor closes it
        // after this returns.
        DexBridge.startMeasureIfSDKEnabled("com.facebook|Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;)V");
    }

    /**
     * Constructs a new DeviceShareButton.
     *
     * @param context The Context the view is running in, through which it can access the current
     *        theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public DeviceShareButton(Context context, AttributeSet attrs) {
        this(context, attrs, StartTimeStats.getInstance());
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * XML inflation path: delegates with defStyle 0, then opens the measurement that the public
     * two-argument constructor closes.
     */
    private DeviceShareButton(Context context, AttributeSet attrs, StartTimeStats startTimeStats) {
        this(context, attrs, 0);
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        DexBridge.startMeasureIfSDKEnabled("com.facebook|Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    /**
     * Constructs a new DeviceShareButton.
     *
     * @param context The Context the view is running in, through which it can access the current
     *        theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style will be applied
     *        (beyond what is included in the theme). This may either be an attribute resource, whose
     *        value will be retrieved from the current theme, or an explicit style resource.
     */
    private DeviceShareButton(Context context, AttributeSet attrs, int defStyle) {
        // Passes through to the constructor that calls the base class, then closes the measurement
        // that constructor opened.
        this(context, attrs, defStyle, StartTimeStats.getInstance());
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    private DeviceShareButton(Context context, AttributeSet attrs, int defStyle, StartTimeStats startTimeStats) {
        // Besides the inflation arguments, the base class receives a zero and two fixed string
        // constants.
        super(
                context,
                attrs,
                defStyle,
                0,
                "fb_device_share_button_create",
                "fb_device_share_button_did_tap");
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
        // If the gate check fails, construction ends here: requestCode keeps its field default of
        // 0 and the button is not explicitly disabled.
        if(!DexBridge.startMeasureIfSDKEnabled("com.facebook|Lcom/facebook/share/widget/DeviceShareButton;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"))
            return;
        // In the layout editor the SDK default is not queried and 0 is used. At runtime, the share
        // request code from getDefaultRequestCode applies.
        requestCode = isInEditMode() ? 0 : getDefaultRequestCode();
        // Starts disabled with enabledByCaller false, so a later setShareContent can enable the
        // button once a dialog reports it can show that content.
        setEnabledSilently(false);
    }

    /**
     * Gets the content to share.
     *
     * @return the content to share
     */
    public ShareContent getShareContent() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->getShareContent()Lcom/facebook/share/model/ShareContent;");
        // With the gate off this returns null instead of the stored content. The tap listener
        // reads content through this wrapper, so the dialog then receives null.
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return null;
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->getShareContent()Lcom/facebook/share/model/ShareContent;");
        ShareContent retVal = getShareContentImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->getShareContent()Lcom/facebook/share/model/ShareContent;");
        return retVal;
    }

    public ShareContent getShareContentImpl() {
        return shareContent;
    }

    /**
     * Sets the content to share.
     *
     * @param shareContent the content to share.
     */
    public void setShareContent(final ShareContent shareContent) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->setShareContent(Lcom/facebook/share/model/ShareContent;)V");
        // With the gate off the content is ignored and the enabled state is not recomputed.
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return;
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->setShareContent(Lcom/facebook/share/model/ShareContent;)V");
        setShareContentImpl(shareContent);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->setShareContent(Lcom/facebook/share/model/ShareContent;)V");
    }

    /**
     * Stores the content, then, unless the caller forced a state with setEnabled, enables the
     * button only if a dialog reports it can show the content. Null content is passed to canShow
     * unchanged.
     */
    public void setShareContentImpl(final ShareContent shareContent) {
        this.shareContent = shareContent;

        // Only update the enabled state if the caller hasn't set it explicitly.
        if (!enabledByCaller) {
            // Goes through setEnabledSilently, so the automatic change leaves enabledByCaller
            // false and later content changes keep updating the state.
            setEnabledSilently(canShowDialog());
        }
    }

    /**
     * Sets whether the button should be enabled.
     *
     * @param enabled true to enable the button, false to disable the button.
     */
    @Override
    public void setEnabled(boolean enabled) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->setEnabled(Z)V");
        // With the gate off the view state still changes through the base class, but
        // enabledByCaller is left as it was.
        if(!DexBridge.isSDKEnabled("com.facebook")){
            super.setEnabled(enabled);
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->setEnabled(Z)V");
        setEnabledImpl(enabled);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->setEnabled(Z)V");
    }

    /**
     * Marks the state as caller-chosen. From then on setShareContentImpl leaves the enabled state
     * alone until setEnabledSilentlyImpl clears the flag.
     */
    public void setEnabledImpl(boolean enabled) {
        super.setEnabled(enabled);
        enabledByCaller = true;
    }

    /**
     * Returns the request code that the button will use when starting the activity for result.
     *
     * @return The request code.
     */
    @Override
    public int getRequestCode() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->getRequestCode()I");
        // With the gate off the base getter still runs, but its value is discarded and 0 is
        // returned.
        if(!DexBridge.isSDKEnabled("com.facebook")){
            super.getRequestCode();
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->getRequestCode()I");
        int retVal = getRequestCodeImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->getRequestCode()I");
        return retVal;
    }

    public int getRequestCodeImpl() {
        return requestCode;
    }

    /**
     * Sets the request code that the button will use.
     *
     * @param requestCode The request code.
     */
    private void setRequestCode(int requestCode) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->setRequestCode(I)V");
        // With the gate off the code is neither checked nor stored.
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return;
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->setRequestCode(I)V");
        setRequestCodeImpl(requestCode);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->setRequestCode(I)V");
    }

    /**
     * Rejects codes inside the SDK's reserved range with IllegalArgumentException before storing
     * anything. The default assigned in the constructor does not pass through this check.
     */
    private void setRequestCodeImpl(int requestCode) {
        if (FacebookSdk.isFacebookRequestCode(requestCode)) {
            throw new IllegalArgumentException("Request code " + requestCode +
                    " cannot be within the range reserved by the Facebook SDK.");
        }
        this.requestCode = requestCode;
    }

    /**
     * Registers a share callback to the given CallbackManager.
     *
     * @param callbackManager The callback manager that will encapsulate the callback.
     * @param callback The callback to trigger when the share operation completes.
     */
    public void registerCallback(
            CallbackManager callbackManager,
            final FacebookCallback<DeviceShareDialog.Result> callback) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->registerCallback(Lcom/facebook/CallbackManager;Lcom/facebook/FacebookCallback;)V");
        // With the gate off the callback is not registered.
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return;
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->registerCallback(Lcom/facebook/CallbackManager;Lcom/facebook/FacebookCallback;)V");
        registerCallbackImpl(callbackManager, callback);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->registerCallback(Lcom/facebook/CallbackManager;Lcom/facebook/FacebookCallback;)V");
    }

    /**
     * Registers on the shared dialog without a request code and leaves the button's requestCode
     * unchanged.
     */
    public void registerCallbackImpl(
            CallbackManager callbackManager,
            final FacebookCallback<DeviceShareDialog.Result> callback) {
        getDialog().registerCallback(callbackManager, callback);
    }

    /**
     * Registers a share callback to the given CallbackManager.
     *
     * @param callbackManager The callback manager that will encapsulate the callback.
     * @param callback The callback to trigger when the share operation completes.
     * @param requestCode The request code to assign to this callback.
     */
    public void registerCallback(
            CallbackManager callbackManager,
            final FacebookCallback<DeviceShareDialog.Result> callback,
            int requestCode) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->registerCallback(Lcom/facebook/CallbackManager;Lcom/facebook/FacebookCallback;I)V");
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return;
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->registerCallback(Lcom/facebook/CallbackManager;Lcom/facebook/FacebookCallback;I)V");
        registerCallbackImpl(callbackManager, callback, requestCode);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->registerCallback(Lcom/facebook/CallbackManager;Lcom/facebook/FacebookCallback;I)V");
    }

    public void registerCallbackImpl(
            CallbackManager callbackManager,
            final FacebookCallback<DeviceShareDialog.Result> callback,
            int requestCode) {
        // Runs first, so a reserved code throws before getDialog is called and before the callback
        // is registered.
        setRequestCode(requestCode);
        getDialog().registerCallback(callbackManager, callback, requestCode);
    }

    @Override
    protected void configureButton(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->configureButton(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
        // With the gate off only the base configuration runs, and no share click listener is
        // installed.
        if(!DexBridge.isSDKEnabled("com.facebook")){
            super.configureButton(context, attrs, defStyleAttr, defStyleRes);
            return;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->configureButton(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
        configureButtonImpl(context, attrs, defStyleAttr, defStyleRes);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->configureButton(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
    }

    protected void configureButtonImpl(
            final Context context,
            final AttributeSet attrs,
            final int defStyleAttr,
            final int defStyleRes) {
        // Base configuration runs first, then the internal listener that reports the tap and shows
        // the dialog is installed.
        super.configureButton(context, attrs, defStyleAttr, defStyleRes);
        setInternalOnClickListener(getShareOnClickListener());
    }

    @Override
    protected int getDefaultStyleResource() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->getDefaultStyleResource()I");
        // With the gate off the base method still runs, but 0 is returned instead of its result.
        if(!DexBridge.isSDKEnabled("com.facebook")){
            super.getDefaultStyleResource();
            return 0;
        }
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->getDefaultStyleResource()I");
        int retVal = getDefaultStyleResourceImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->getDefaultStyleResource()I");
        return retVal;
    }

    protected int getDefaultStyleResourceImpl() {
        return R.style.com_facebook_button_share;
    }

    @Override
    protected int getDefaultRequestCode() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->getDefaultRequestCode()I");
        // With the gate off this yields 0 instead of the share code.
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return 0;
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->getDefaultRequestCode()I");
        int retVal = getDefaultRequestCodeImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->getDefaultRequestCode()I");
        return retVal;
    }

    protected int getDefaultRequestCodeImpl() {
        // Share entry of the SDK's request code offsets. At runtime the constructor stores this as
        // the starting requestCode.
        return CallbackManagerImpl.RequestCodeOffset.Share.toRequestCode();
    }

    protected View.OnClickListener getShareOnClickListener() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->getShareOnClickListener()Landroid/view/View$OnClickListener;");
        // With the gate off, an object produced by DexBridge.generateEmptyObject is returned in
        // place of the share listener.
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return (View.OnClickListener) DexBridge.generateEmptyObject("Landroid/view/View$OnClickListener;");
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->getShareOnClickListener()Landroid/view/View$OnClickListener;");
        View.OnClickListener retVal = getShareOnClickListenerImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->getShareOnClickListener()Landroid/view/View$OnClickListener;");
        return retVal;
    }

    protected View.OnClickListener getShareOnClickListenerImpl() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any external click listener is notified before the dialog opens. The static
                // helpers are reached with DeviceShareButton.this from the anonymous class.
                notifyExternalClickListener(DeviceShareButton.this, v);
                DeviceShareDialog dialog = dialogOf(DeviceShareButton.this);
                // Content is read at tap time, so the dialog always shows the most recent value
                // passed to setShareContent.
                dialog.show(getShareContent());
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With the gate off the view measures as 0 by 0 and takes no space in the layout. The
        // measure specs are ignored.
        if(!DexBridge.isSDKEnabled("com.facebook")){
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void setEnabledSilently(boolean enabled) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->a(Z)V");
        // With the gate off neither the view state nor enabledByCaller changes.
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return;
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->a(Z)V");
        setEnabledSilentlyImpl(enabled);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->a(Z)V");
    }

    /**
     * setEnabled goes through the wrapper, which sets enabledByCaller to true when the gate is on.
     * Clearing it afterwards keeps this change from counting as a caller choice. For example, the
     * constructor's call with false leaves the view disabled and the flag false.
     */
    private void setEnabledSilentlyImpl(boolean enabled) {
        setEnabled(enabled);
        enabledByCaller = false;
    }

    private boolean canShowDialog() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->a()Z");
        // With the gate off this reports false, so setShareContentImpl disables the button
        // whenever the caller has not chosen a state.
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return false;
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->a()Z");
        boolean retVal = canShowDialogImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->a()Z");
        return retVal;
    }

    /**
     * Builds a new dialog from getActivity on every call, even when the button sits in a fragment,
     * and never touches the cached dialog field.
     */
    private boolean canShowDialogImpl() {
        DeviceShareDialog dialog = new DeviceShareDialog(getActivity());
        return dialog.canShow(getShareContent());
    }

    private DeviceShareDialog getDialog() {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->getDialog()Lcom/facebook/share/DeviceShareDialog;");
        // With the gate off this returns a generated empty dialog object and leaves the cached
        // dialog unset.
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return (DeviceShareDialog) DexBridge.generateEmptyObject("Lcom/facebook/share/DeviceShareDialog;");
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->getDialog()Lcom/facebook/share/DeviceShareDialog;");
        DeviceShareDialog retVal = getDialogImpl();
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->getDialog()Lcom/facebook/share/DeviceShareDialog;");
        return retVal;
    }

    /**
     * Created once, then cached. The first call prefers the getFragment result, then
     * getNativeFragment, then getActivity. Later changes to the host do not rebuild the dialog.
     */
    private DeviceShareDialog getDialogImpl() {
        if (dialog != null) {
            return dialog;
        }

        if (getFragment() != null) {
            dialog = new DeviceShareDialog(getFragment());
        } else if (getNativeFragment() != null) {
            dialog = new DeviceShareDialog(getNativeFragment());
        } else {
            dialog = new DeviceShareDialog(getActivity());
        }
        return dialog;
    }

    // Measured accessors used by the share click listener.
    static DeviceShareDialog dialogOf(DeviceShareButton deviceShareButton) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->a(Lcom/facebook/share/widget/DeviceShareButton;)Lcom/facebook/share/DeviceShareDialog;");
        // With the gate off this returns a generated empty dialog object instead of the button's
        // own dialog.
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return (DeviceShareDialog) DexBridge.generateEmptyObject("Lcom/facebook/share/DeviceShareDialog;");
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->a(Lcom/facebook/share/widget/DeviceShareButton;)Lcom/facebook/share/DeviceShareDialog;");
        DeviceShareDialog retVal = dialogOfImpl(deviceShareButton);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->a(Lcom/facebook/share/widget/DeviceShareButton;)Lcom/facebook/share/DeviceShareDialog;");
        return retVal;
    }

    static DeviceShareDialog dialogOfImpl(DeviceShareButton deviceShareButton) {
        return deviceShareButton.getDialog();
    }

    static void notifyExternalClickListener(DeviceShareButton deviceShareButton, View view) {
        Logger.d("Facebook|SafeDK: Execution> Lcom/facebook/share/widget/DeviceShareButton;->a(Lcom/facebook/share/widget/DeviceShareButton;Landroid/view/View;)V");
        // With the gate off the external click listener is not called.
        if(!DexBridge.isSDKEnabled("com.facebook"))
            return;
        StartTimeStats.getInstance().startMeasure("com.facebook", "Lcom/facebook/share/widget/DeviceShareButton;->a(Lcom/facebook/share/widget/DeviceShareButton;Landroid/view/View;)V");
        notifyExternalClickListenerImpl(deviceShareButton, view);
        StartTimeStats.getInstance().stopMeasure("Lcom/facebook/share/widget/DeviceShareButton;->a(Lcom/facebook/share/widget/DeviceShareButton;Landroid/view/View;)V");
    }

    static void notifyExternalClickListenerImpl(DeviceShareButton deviceShareButton, View view) {
        // Forwards the tapped view to the base class method that calls the external click
        // listener.
        deviceShareButton.callExternalOnClickListener(view);
    }
}

/*
 * Extends BaseWebView into a web view that wires up a chrome client, a web view client, a
 * JavaScript bridge and a plugin manager, and lets callers swap the bridge, the chrome client and
 * a listener afterwards. Each public method logs its entry and asks DexBridge whether the
 * "com.nativex" key is enabled. If it is, the method brackets a matching Internal method with
 * StartTimeStats startMeasure and stopMeasure; if not, it returns without acting or hands back a
 * fallback value. The public constructors start a measurement before the superclass constructor
 * runs, and the private ones stop it afterwards. Setup happens in initSettingsInternal, which must
 * run before setWebViewListener for the listener to reach the clients.
 */
package com.nativex.msdk.mvjscommon.windvane;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.nativex.msdk.mvjscommon.base.BaseWebView;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * initSettings is final, so subclasses change setup only through initSettingsInternal, and the
 * enabled check and measurement always wrap it.
 */
public class WindVaneWebView extends BaseWebView {

    // js bridge
    protected JsBridge jsBridge;

    // this is windvane plugin manager
    protected PluginManager pluginManager;

    /**
     * initSettingsInternal reuses this client if one is already set,
     * setWebViewChromeClientInternal replaces it, and setWebViewListenerInternal forwards the
     * listener to it.
     */
    protected WindVaneChromeClient chromeClient;

    // passed object
    private Object jsObject;

    // passed listener
    private WebViewListener webViewListener;

    // Logs and starts measuring a construction; runs before the superclass constructor.
    private static StartTimeStats beginConstruction(String execution, String measureKey) {
        Logger.d(execution);
        StartTimeStats instance = StartTimeStats.getInstance();
        Logger.d(execution);
        // The stats instance is returned whether or not measuring started, so the private
        // constructor can call stopMeasure after super returns.
        DexBridge.startMeasureIfSDKEnabled(measureKey);
        return instance;
    }

    /**
     * Each private constructor receives the stats instance so the measure opened in
     * beginConstruction can be closed once the superclass constructor has returned. Java only
     * allows beginConstruction to run before super because it is an argument expression.
     */
    private WindVaneWebView(Context context, StartTimeStats stats) {
        super(context);
        stats.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;-><init>(Landroid/content/Context;)V");
    }

    private WindVaneWebView(Context context, AttributeSet attrs, StartTimeStats stats) {
        super(context, attrs);
        stats.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    private WindVaneWebView(Context context, AttributeSet attrs, int defStyle, StartTimeStats stats) {
        super(context, attrs, defStyle);
        stats.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
    }

    public WindVaneWebView(Context context) {
        // The first string is the log line and the second the measure key; the same pair pattern
        // repeats in the other two public constructors.
        this(context, beginConstruction(
                "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;-><init>(Landroid/content/Context;)V",
                "com.nativex|Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;-><init>(Landroid/content/Context;)V"));
    }

    public WindVaneWebView(Context context, AttributeSet attrs) {
        this(context, attrs, beginConstruction(
                "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
                "com.nativex|Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
    }

    public WindVaneWebView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, beginConstruction(
                "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
                "com.nativex|Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
    }

    /**
     * When the key is disabled this falls back to the superclass initSettings, so no WindVane
     * client, bridge or plugin manager is created, and later lookups see null fields.
     */
    @Override
    protected final void initSettings() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->a()V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            super.initSettings();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->a()V");
        initSettingsInternal();
        instance.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->a()V");
    }

    protected void initSettingsInternal() {
        // The base setup runs first so the settings changed below are applied on top of it.
        super.initSettingsInternal();

        getSettings().setSavePassword(false);

        // Each run appends the suffix again: a user agent "X" becomes "X WindVane/3.0.1", and a
        // second run gives "X WindVane/3.0.1 WindVane/3.0.1".
        getSettings().setUserAgentString(
                getSettings().getUserAgentString() + " WindVane/3.0.1");

        // A chrome client supplied before setup is kept. Installing it goes through the public
        // wrapper, so it is measured like an outside call.
        if (chromeClient == null) {
            chromeClient = new WindVaneChromeClient(this);
        }
        setWebViewChromeClient(chromeClient);

        // add the webview client
        mWebViewClient = new WindVaneWebViewClient();
        // Unlike the chrome client, a fresh WindVaneWebViewClient replaces mWebViewClient on every
        // run, dropping any listener given to the previous one. The plugin manager created last is
        // likewise rebuilt on every run.
        setWebViewClient(mWebViewClient);

        // create the default js bridge
        if (jsBridge == null) {
            // Only a missing bridge is replaced with DefaultJsBridge. setJsBridge then binds it to
            // this view through setWebView, which the field assignment alone does not do.
            jsBridge = new DefaultJsBridge(context);
            setJsBridge(jsBridge);
        }

        // wind vane plugin manager
        pluginManager =  new PluginManager(context, this);
    }

    /**
     * While the key is disabled the passed client is neither stored nor installed.
     */
    public void setWebViewChromeClient(WindVaneChromeClient loadclient) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setWebViewChromeClient(Lcom/nativex/msdk/mvjscommon/windvane/j;)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setWebViewChromeClient(Lcom/nativex/msdk/mvjscommon/windvane/j;)V");
        setWebViewChromeClientInternal(loadclient);
        instance.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setWebViewChromeClient(Lcom/nativex/msdk/mvjscommon/windvane/j;)V");
    }

    /**
     * The stored webViewListener is not passed to this client, so a client set after
     * setWebViewListener has no listener until that method is called again.
     */
    public void setWebViewChromeClientInternal(WindVaneChromeClient loadclient) {
        chromeClient = loadclient;
        setWebChromeClient(chromeClient);
    }

    /**
     * Set the js bridge, the javascript to java bridge
     *
     * @param bridge the bridge to use
     */
    public void setJsBridge(JsBridge bridge) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setJsBridge(Lcom/nativex/msdk/mvjscommon/windvane/b;)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setJsBridge(Lcom/nativex/msdk/mvjscommon/windvane/b;)V");
        setJsBridgeInternal(bridge);
        instance.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setJsBridge(Lcom/nativex/msdk/mvjscommon/windvane/b;)V");
    }

    /**
     * The field is assigned before setWebView, so a null bridge leaves jsBridge null and then
     * throws NullPointerException.
     */
    public void setJsBridgeInternal(JsBridge bridge) {
        jsBridge = bridge;
        bridge.setWebView(this);
    }

    /**
     * Returns null when disabled. Otherwise it returns the current bridge, which stays null until
     * initSettings has run with the key enabled or setJsBridge has been called.
     */
    public JsBridge getJsBridge() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->getJsBridge()Lcom/nativex/msdk/mvjscommon/windvane/b;");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->getJsBridge()Lcom/nativex/msdk/mvjscommon/windvane/b;");
        JsBridge bridge = getJsBridgeInternal();
        instance.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->getJsBridge()Lcom/nativex/msdk/mvjscommon/windvane/b;");
        return bridge;
    }

    public JsBridge getJsBridgeInternal() {
        return jsBridge;
    }

    /**
     * get the plugin with the name
     * @param jsObjName the name in js or the plugin name
     * @return the plugin object, or null if there is no plugin manager
     */
    public Object getJsObject(String jsObjName) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->getJsObject(Ljava/lang/String;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return DexBridge.generateEmptyObject("Ljava/lang/Object;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->getJsObject(Ljava/lang/String;)Ljava/lang/Object;");
        Object jsObj = getJsObjectInternal(jsObjName);
        instance.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->getJsObject(Ljava/lang/String;)Ljava/lang/Object;");
        return jsObj;
    }

    /**
     * pluginManager exists only after initSettingsInternal, so a lookup before setup, or after
     * setup with the key disabled, gives null.
     */
    public Object getJsObjectInternal(String jsObjName) {
        if (pluginManager == null) return null;
        return pluginManager.getJsObject(jsObjName);
    }

    public void registerWindVanePlugin(Class plugin) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->registerWindVanePlugin(Ljava/lang/Class;)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->registerWindVanePlugin(Ljava/lang/Class;)V");
        registerWindVanePluginInternal(plugin);
        instance.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->registerWindVanePlugin(Ljava/lang/Class;)V");
    }

    /**
     * registerPlugin is static, so the class is registered with PluginManager itself rather than
     * with this view's manager. This view's manager only gates the call, and before setup the
     * plugin is not registered at all.
     */
    public void registerWindVanePluginInternal(Class plugin) {
        if (pluginManager != null) {
            PluginManager.registerPlugin(plugin);
        }
    }

    public void setObject(Object object) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setObject(Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setObject(Ljava/lang/Object;)V");
        setObjectInternal(object);
        instance.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setObject(Ljava/lang/Object;)V");
    }

    /**
     * jsObject is only stored here and returned by getObjectInternal; the view itself does not
     * read it in any other method.
     */
    public void setObjectInternal(Object object) {
        jsObject = object;
    }

    public Object getObject() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->getObject()Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return DexBridge.generateEmptyObject("Ljava/lang/Object;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->getObject()Ljava/lang/Object;");
        Object object = getObjectInternal();
        instance.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->getObject()Ljava/lang/Object;");
        return object;
    }

    public Object getObjectInternal() {
        return jsObject;
    }

    public void setWebViewListener(WebViewListener viewListener) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setWebViewListener(Lcom/nativex/msdk/mvjscommon/windvane/c;)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setWebViewListener(Lcom/nativex/msdk/mvjscommon/windvane/c;)V");
        setWebViewListenerInternal(viewListener);
        instance.stopMeasure("Lcom/nativex/msdk/mvjscommon/windvane/WindVaneWebView;->setWebViewListener(Lcom/nativex/msdk/mvjscommon/windvane/c;)V");
    }

    /**
     * The listener is stored and forwarded unchanged, null included, to whichever of the two
     * clients exists at this moment.
     */
    public void setWebViewListenerInternal(WebViewListener viewListener) {
        webViewListener = viewListener;
        if (chromeClient != null) {
            chromeClient.setWebViewListener(viewListener);
        }
        if (mWebViewClient != null) {
            mWebViewClient.setWebViewListener(viewListener);
        }
    }

    /*
     * @see android.webkit.WebView#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Android requires setMeasuredDimension before onMeasure returns, or it throws
        // IllegalStateException. That is why the disabled branch sets 0 by 0 instead of simply
        // returning.
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            // SDK disabled --> kill switch, returning (0,0) as dimensions
            setMeasuredDimension(0, 0);
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DexBridge.isSDKEnabled("com.nativex");
        // Every touch event is handed to DetectTouchUtils before normal dispatch. The value
        // returned still comes only from the superclass.
        DetectTouchUtils.webViewOnTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Configures a WebView subclass when the SDK is enabled at construction. In that case it stores
 * the context, installs a FilterWebViewClient and sets JavaScript, DOM storage, app cache,
 * database, geolocation and zoom options. Each public constructor logs, then delegates to a
 * private constructor that starts a measurement and returns early while disabled, leaving the
 * context null and the settings at their defaults; the public constructor then stops the
 * measurement. The setWebViewClient override keeps mWebViewClient in step with the installed
 * client, so that setFilter can forward a Themeable to it. reload and setWebViewClient still
 * perform the plain WebView action while disabled, and every touch is reported to DetectTouchUtils
 * before normal dispatch.
 */
package com.nativex.msdk.mvjscommon.base;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.internal.partials.NativeXFilesBridge;
import com.safedk.android.utils.Logger;

import java.lang.reflect.Method;

public class BaseWebView extends WebView
{
    /**
     * Assigned only when the SDK is enabled during construction. initSettingsInternal reads it for
     * getDir, so it must be set before initSettings runs.
     */
    protected Context context;
    
    /**
     * Holds the FilterWebViewClient that setFilter targets. It is null until initSettingsInternal
     * creates one or setWebViewClient is given one.
     */
    public FilterWebViewClient mWebViewClient;

    private BaseWebView( Context c, StartTimeStats stats )
    {
        super( c );
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;)V" );
        // While disabled, construction stops here, skipping the context assignment and all
        // settings.
        if ( !DexBridge.startMeasureIfSDKEnabled( "com.nativex|Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;)V" ) )
        {
            return;
        }
        // The context must be assigned first, because initSettingsInternal calls context.getDir.
        context = c;
        initSettings();
    }

    private BaseWebView( Context c, AttributeSet attrs, StartTimeStats stats )
    {
        super( c, attrs );
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V" );
        if ( !DexBridge.startMeasureIfSDKEnabled( "com.nativex|Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V" ) )
        {
            return;
        }
        context = c;
        initSettings();
    }

    private BaseWebView( Context c, AttributeSet attrs, int defStyle, StartTimeStats stats )
    {
        super( c, attrs, defStyle );
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V" );
        if ( !DexBridge.startMeasureIfSDKEnabled( "com.nativex|Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V" ) )
        {
            return;
        }
        context = c;
        initSettings();
    }

    public BaseWebView( Context c )
    {
        this( c, logExecution( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;)V" ) );
        StartTimeStats.getInstance().stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;)V" );
    }

    public BaseWebView( Context c, AttributeSet attrs )
    {
        this( c, attrs, logExecution( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V" ) );
        StartTimeStats.getInstance().stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V" );
    }

    public BaseWebView( Context c, AttributeSet attrs, int defStyle )
    {
        this( c, attrs, defStyle, logExecution( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V" ) );
        StartTimeStats.getInstance().stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/BaseWebView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V" );
    }

    // Logs before the delegating constructor runs, as nothing may precede this(...)
    private static StartTimeStats logExecution( String message )
    {
        Logger.d( message );
        return StartTimeStats.getInstance();
    }

    protected void initSettingsInternal()
    {
        // Creates a client only if none is recorded yet. setWebViewClient goes through the
        // override, which records the same instance again.
        if ( mWebViewClient == null )
        {
            mWebViewClient = new FilterWebViewClient();
            setWebViewClient( mWebViewClient );
        }

        setVerticalScrollBarEnabled( false );
        requestFocus();

        WebSettings settings = getSettings();
        settings.setAllowFileAccess( true );
        settings.setJavaScriptEnabled( true );
        settings.setAppCacheEnabled( true );
        // 5 * 1024 * 1024 = 5,242,880 bytes of app cache.
        settings.setAppCacheMaxSize( 5 * 1024 * 1024 );
        settings.setAllowFileAccess( true );
        settings.setBuiltInZoomControls( true );
        settings.setJavaScriptCanOpenWindowsAutomatically( true );
        settings.setDomStorageEnabled( true );
        settings.setSupportZoom( false );
        settings.setSavePassword( false );
        settings.setDatabaseEnabled( true );
        
        settings.setUseWideViewPort( true );
        settings.setLoadWithOverviewMode( true );
        settings.setRenderPriority( WebSettings.RenderPriority.HIGH );

        try
        {
            // setMixedContentMode exists only from API 21, so older releases skip it.
            if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP )
            {
                // Mixed content mode 2 = MIXED_CONTENT_COMPATIBILITY_MODE
                settings.setMixedContentMode( 2 );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
        }
        
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR )
        {
            settings.setDatabaseEnabled( true );

            // getDir creates the private "database" directory if it is absent. The same path
            // serves both the database and the geolocation storage.
            String dir = NativeXFilesBridge.fileGetPath( context.getDir( "database",
                    Context.MODE_PRIVATE ) );
            settings.setDatabasePath( dir );
            settings.setGeolocationEnabled( true );
            settings.setGeolocationDatabasePath( dir );
        }

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
        {
            try
            {
                // Looked up reflectively and called with false, which hides the on-screen zoom
                // buttons while built-in zoom stays on. Any failure in the lookup or the call
                // leaves the controls at their default.
                Method setDisplayZoomControls = WebSettings.class.getDeclaredMethod(
                        "setDisplayZoomControls", boolean.class );
                setDisplayZoomControls.setAccessible( true );
                setDisplayZoomControls.invoke( settings, false );
            }
            catch ( Exception e )
            {

            }
        }
    }

    /**
     * Called from the constructors; while disabled it does nothing, so the WebView keeps its
     * default settings and has no FilterWebViewClient.
     */
    protected void initSettings()
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->a()V" );
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex", "Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->a()V" );
        initSettingsInternal();
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->a()V" );
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // While disabled the view measures as 0x0 and occupies no space.
        if ( DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        }
        else
        {
            setMeasuredDimension( 0, 0 );  
        }
        
    }

    public void setFilterInternal( Themeable filter )
    {
        // Has no effect when no FilterWebViewClient is recorded, for example when the SDK was
        // disabled at construction and no such client was set later.
        if ( mWebViewClient != null )
        {
            mWebViewClient.setFilter( filter );
        }

    }

    public void setFilter( Themeable filter )
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->setFilter(Lcom/nativex/msdk/mvjscommon/base/a;)V" );
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex",
                "Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->setFilter(Lcom/nativex/msdk/mvjscommon/base/a;)V" );
        setFilterInternal( filter );
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->setFilter(Lcom/nativex/msdk/mvjscommon/base/a;)V" );
    }

    public void reloadInternal()
    {
        super.reload();
    }

    @Override
    public void reload()
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->reload()V" );
        // Unlike most wrappers here, the disabled path still reloads the page and only skips the
        // measurement.
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            super.reload();
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex", "Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->reload()V" );
        reloadInternal();
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->reload()V" );
    }

    public void setWebViewClientInternal( WebViewClient client )
    {
        super.setWebViewClient( client );

        // A client of another type still becomes the active client, but mWebViewClient keeps
        // pointing at the previous FilterWebViewClient, so setFilter keeps reaching that earlier
        // instance.
        if ( client instanceof FilterWebViewClient )
        {
            mWebViewClient = (FilterWebViewClient) client;
        }
    }

    @Override
    public void setWebViewClient( WebViewClient client )
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->setWebViewClient(Landroid/webkit/WebViewClient;)V" );
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            // While disabled the client is installed but mWebViewClient is not updated.
            super.setWebViewClient( client );
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex",
                "Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->setWebViewClient(Landroid/webkit/WebViewClient;)V" );
        setWebViewClientInternal( client );
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/BaseWebView;->setWebViewClient(Landroid/webkit/WebViewClient;)V" );
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent me )
    {
        DexBridge.isSDKEnabled( "com.nativex" );
        // Every touch is reported to DetectTouchUtils whatever the SDK state, and the result of
        // the normal dispatch is returned unchanged.
        DetectTouchUtils.webViewOnTouch( this, me );
        return super.dispatchTouchEvent( me );
    }
}

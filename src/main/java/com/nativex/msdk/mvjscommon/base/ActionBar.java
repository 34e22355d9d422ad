/*
 * Provides a horizontal strip of clickable action items. Each item's view is wrapped in a weighted
 * LinearLayout holding a FrameLayout, and both the view and the wrapper are tagged with the
 * ActionItem. The tag on the wrapper lets removal find the right child, and the tag on the view
 * reaches onClick. Every public method logs and asks DexBridge whether the SDK is enabled. If it
 * is, the public method wraps its *Internal counterpart in a StartTimeStats
 * startMeasure/stopMeasure pair; if not, it returns a neutral value or does nothing. The WebView
 * field is only stored and handed back.
 */
package com.nativex.msdk.mvjscommon.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ActionBar extends LinearLayout implements View.OnClickListener
{

    /**
     * Set only through setWebView while the SDK is enabled; until then getWebView returns null.
     */
    private WebView webView;


    /**
     * Supplies the view shown for one action; a null view means addActionInternal adds nothing for
     * that action.
     */
    public static interface ActionItem
    {

        View getActionView();
    }


    /**
     * The StartTimeStats argument gives this constructor a distinct signature, so the public
     * constructor can run logExecution inside its this(...) call; the measurement started here is
     * closed by the public constructor.
     */
    private ActionBar( Context context, StartTimeStats stats )
    {
        super( context );
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;-><init>(Landroid/content/Context;)V" );
        DexBridge.startMeasureIfSDKEnabled( "com.nativex|Lcom/nativex/msdk/mvjscommon/base/ActionBar;-><init>(Landroid/content/Context;)V" );
    }

    private ActionBar( Context context, AttributeSet attrs, StartTimeStats stats )
    {
        super( context, attrs );
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V" );
        DexBridge.startMeasureIfSDKEnabled( "com.nativex|Lcom/nativex/msdk/mvjscommon/base/ActionBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V" );
    }

    public ActionBar( Context context )
    {
        this( context, logExecution( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;-><init>(Landroid/content/Context;)V" ) );
        // Closes the measurement opened by startMeasureIfSDKEnabled in the private constructor,
        // once construction has finished.
        StartTimeStats.getInstance().stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;-><init>(Landroid/content/Context;)V" );
    }

    public ActionBar( Context context, AttributeSet attrs )
    {
        this( context, attrs, logExecution( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V" ) );
        StartTimeStats.getInstance().stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V" );
    }

    // Logs before the delegating constructor runs, as nothing may precede this(...)
    private static StartTimeStats logExecution( String message )
    {
        Logger.d( message );
        return StartTimeStats.getInstance();
    }

    /**
     * Appends after the existing items, so with three actions the new one lands at index 3. It
     * routes through the public addAction, so the SDK check and the measurement apply again.
     */
    public void addActionInternal( ActionItem action )
    {
        addAction( action, getChildCount() );
    }

    /**
     * Requires newActionItem to return the wrapper built by newActionItemInternal, whose child 0
     * is the FrameLayout that receives the item's view; this holds when called from addAction
     * after its enabled check.
     */
    public void addActionInternal( ActionItem action, int index )
    {
        View actionItemView = action.getActionView();

        View container = null;

        if ( actionItemView != null )
        {
            container = newActionItem();
            ViewGroup containerItem = (ViewGroup) ( (ViewGroup) container ).getChildAt( 0 );

            if ( actionItemView != null )
            {
                containerItem.addView( actionItemView );
            }

            // The click listener is set on the item's view rather than the wrapper, so onClick
            // receives that view. The wrapper's tag is the one removeActionInternal matches.
            actionItemView.setTag( action );
            actionItemView.setOnClickListener( this );
            container.setTag( action );
        }

        if ( container == null )
        {
            return;
        }

        // The index follows ViewGroup.addView rules, where -1 appends at the end.
        addView( container, index );
    }

    public void addAction( ActionItem action )
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;->addAction(Lcom/nativex/msdk/mvjscommon/base/ActionBar$a;)V" );
        // When the SDK is disabled the action is silently dropped and no child is added.
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex",
                "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->addAction(Lcom/nativex/msdk/mvjscommon/base/ActionBar$a;)V" );
        addActionInternal( action );
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->addAction(Lcom/nativex/msdk/mvjscommon/base/ActionBar$a;)V" );
    }

    public void addAction( ActionItem action, int index )
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;->addAction(Lcom/nativex/msdk/mvjscommon/base/ActionBar$a;I)V" );
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex",
                "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->addAction(Lcom/nativex/msdk/mvjscommon/base/ActionBar$a;I)V" );
        addActionInternal( action, index );
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->addAction(Lcom/nativex/msdk/mvjscommon/base/ActionBar$a;I)V" );
    }

    /**
     * Counts every child, which matches the number of actions as long as children are added only
     * through addAction, since each add inserts exactly one wrapper.
     */
    public int getActionCountInternal()
    {
        return getChildCount();
    }

    public int getActionCount()
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;->getActionCount()I" );
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            // Reports an empty bar while the SDK is disabled, whatever children exist.
            return 0;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex", "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->getActionCount()I" );
        int actionCount = getActionCountInternal();
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->getActionCount()I" );
        return actionCount;
    }

    public WebView getWebViewInternal()
    {
        return webView;
    }

    public WebView getWebView()
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;->getWebView()Landroid/webkit/WebView;" );
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            // While disabled, each call returns a fresh WebView built on the application context
            // instead of the stored one.
            return new WebView( SafeDK.getInstance().getApplicationContext() );
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex",
                "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->getWebView()Landroid/webkit/WebView;" );
        WebView view = getWebViewInternal();
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->getWebView()Landroid/webkit/WebView;" );
        return view;
    }

    /**
     * Builds the wrapper for one action. Width WRAP_CONTENT with weight 1 makes the items share
     * the leftover bar width equally, so three items with zero-width content in a 300px bar get
     * about 100px each.
     */
    public View newActionItemInternal()
    {
        Context context = getContext();

        LinearLayout parent = new LinearLayout( context );
        android.widget.LinearLayout.LayoutParams paramsContainer = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT );
        paramsContainer.weight = 1;
        parent.setLayoutParams( paramsContainer );

        FrameLayout container = new FrameLayout( context );
        // The FrameLayout fills the wrapper, and the CENTER gravity in its LinearLayout params
        // positions it within that wrapper.
        android.widget.LinearLayout.LayoutParams paramsContainer1 = new LayoutParams( LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT );
        paramsContainer1.gravity = Gravity.CENTER;
        container.setLayoutParams( paramsContainer1 );

        if ( container != null )
        {
            parent.addView( container );
        }

        return parent;
    }

    public View newActionItem()
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;->newActionItem()Landroid/view/View;" );
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            // While disabled this returns a plain View with no children.
            return new View( SafeDK.getInstance().getApplicationContext() );
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex",
                "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->newActionItem()Landroid/view/View;" );
        View view = newActionItemInternal();
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->newActionItem()Landroid/view/View;" );
        return view;
    }

    public void onClickInternal( View view )
    {
        if ( view.getTag() instanceof ActionItem )
        {
            WebView currentWebView = webView;
        }
    }

    @Override
    public void onClick( View view )
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;->onClick(Landroid/view/View;)V" );
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex",
                "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->onClick(Landroid/view/View;)V" );
        onClickInternal( view );
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->onClick(Landroid/view/View;)V" );
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // While disabled the bar measures as 0x0 and so takes no space in the layout.
        if ( DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        }
        else
        {
            setMeasuredDimension( 0, 0 );
        }
    }

    /**
     * Scans the children in order and removes only the first one whose tag equals the action.
     * Because the match uses equals, an ActionItem that overrides equals can match a different
     * instance. Removing the same action twice returns true and then false.
     */
    public boolean removeActionInternal( ActionItem action )
    {
        final int childCount = getChildCount();
        for ( int i = 0; i < childCount; i++ )
        {
            View view = getChildAt( i );
            if ( view != null )
            {
                Object tag = view.getTag();
                if ( tag instanceof ActionItem && tag.equals( action ) )
                {
                    removeView( view );
                    return true;
                }
            }
        }

        return false;
    }

    public boolean removeAction( ActionItem action )
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;->removeAction(Lcom/nativex/msdk/mvjscommon/base/ActionBar$a;)Z" );
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex",
                "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->removeAction(Lcom/nativex/msdk/mvjscommon/base/ActionBar$a;)Z" );
        boolean removed = removeActionInternal( action );
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->removeAction(Lcom/nativex/msdk/mvjscommon/base/ActionBar$a;)Z" );
        return removed;
    }

    public void removeActionAtInternal( int index )
    {
        // Out-of-range indexes are ignored: with three children, index 3 or -1 removes nothing.
        if ( index >= 0 && index < getChildCount() )
        {
            removeViewAt( index );
        }
    }

    public void removeActionAt( int index )
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;->removeActionAt(I)V" );
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex", "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->removeActionAt(I)V" );
        removeActionAtInternal( index );
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->removeActionAt(I)V" );
    }

    public void removeAllActionsInternal()
    {
        // Removes every child, including any added without addAction.
        removeAllViews();
    }

    public void removeAllActions()
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;->removeAllActions()V" );
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex", "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->removeAllActions()V" );
        removeAllActionsInternal();
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->removeAllActions()V" );
    }

    public void setWebViewInternal( WebView wv )
    {
        // Stores the reference as given; null clears it.
        webView = wv;
    }

    public void setWebView( WebView wv )
    {
        Logger.d( "NativeX|SafeDK: Execution> Lcom/nativex/msdk/mvjscommon/base/ActionBar;->setWebView(Landroid/webkit/WebView;)V" );
        // A call made while disabled is ignored, so the previously stored WebView stays in place.
        if ( !DexBridge.isSDKEnabled( "com.nativex" ) )
        {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure( "com.nativex",
                "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->setWebView(Landroid/webkit/WebView;)V" );
        setWebViewInternal( wv );
        instance.stopMeasure( "Lcom/nativex/msdk/mvjscommon/base/ActionBar;->setWebView(Landroid/webkit/WebView;)V" );
    }
}

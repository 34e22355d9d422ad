/*
 * Builds a horizontal bar of four clickable image items, tagged "backward", "forward", "refresh"
 * and "exits", which share the bar's width by equal weight. Callers find an item with getItem and
 * give every child one click listener with setOnItemClickListener. Each entry point first checks
 * whether the "com.nativex" SDK is enabled through DexBridge. When it is, the real work runs in a
 * matching *Impl method between StartTimeStats start and stop calls that use the same key string.
 * When it is not, the method does nothing, returns a plain placeholder View, or measures the bar
 * to zero size.
 */
package com.nativex.msdk.base.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nativex.msdk.base.context.SdkContextHolder;
import com.nativex.msdk.base.utils.DimensionUtils;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ToolBar extends LinearLayout {

    // The StartTimeStats parameter only distinguishes these measured constructors from the public ones.
    private ToolBar(Context context, StartTimeStats stats) {
        super(context);
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ToolBar;-><init>(Landroid/content/Context;)V");
        // The items are built only when this check returns true; otherwise the bar is left with no
        // children.
        if (DexBridge.startMeasureIfSDKEnabled("com.nativex|Lcom/nativex/msdk/base/webview/ToolBar;-><init>(Landroid/content/Context;)V")) {
            initViews();
        }
    }

    private ToolBar(Context context, AttributeSet attrs, StartTimeStats stats) {
        super(context, attrs);
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ToolBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        if (DexBridge.startMeasureIfSDKEnabled("com.nativex|Lcom/nativex/msdk/base/webview/ToolBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V")) {
            initViews();
        }
    }

    public ToolBar(Context context) {
        // The private constructor runs first and builds the items, then the measurement is stopped
        // under the same signature key; the stop call runs whether or not the SDK is enabled.
        this(context, StartTimeStats.getInstance());
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ToolBar;-><init>(Landroid/content/Context;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/base/webview/ToolBar;-><init>(Landroid/content/Context;)V");
    }

    public ToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, StartTimeStats.getInstance());
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ToolBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
        StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/base/webview/ToolBar;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
    }

    private void initViews() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ToolBar;->a()V");
        // When disabled, returns before starting any measurement, so no items are added.
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ToolBar;->a()V");
        initViewsImpl();
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ToolBar;->a()V");
    }

    private void initViewsImpl() {
        setOrientation(LinearLayout.HORIZONTAL);
        // 10 dp converted to pixels becomes the top and bottom padding, while left and right
        // padding stay 0.
        int margin = DimensionUtils.dpToPx(getContext(), 10F);
        setPadding(0, margin, 0, margin);

        // Items are added in the order backward, forward, refresh, exits, so child indexes 0 to 3
        // follow that order; these tag strings are the keys getItem expects.
        ImageView tmp = (ImageView) createItemView();
        tmp.setTag("backward");
        // getIdentifier resolves the drawable by name at run time in the package given by
        // SdkContextHolder; a name it cannot find gives id 0, which getDrawable rejects with
        // Resources.NotFoundException.
        tmp.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("nativex_cm_backward", "drawable", SdkContextHolder.getInstance().getPackageName())));
        if (tmp != null) {
            addView(tmp);

        }
        tmp = (ImageView) createItemView();
        tmp.setTag("forward");
        tmp.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("nativex_cm_forward", "drawable", SdkContextHolder.getInstance().getPackageName())));
        if (tmp != null) {
            addView(tmp);

        }
        tmp = (ImageView) createItemView();
        tmp.setTag("refresh");
        tmp.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("nativex_cm_refresh", "drawable", SdkContextHolder.getInstance().getPackageName())));
        if (tmp != null) {
            addView(tmp);

        }
        tmp = (ImageView) createItemView();
        tmp.setTag("exits");
        tmp.setImageDrawable(getResources().getDrawable(getResources().getIdentifier("nativex_cm_exits", "drawable", SdkContextHolder.getInstance().getPackageName())));
        if (tmp != null) {
            addView(tmp);
        }
    }

    private View createItemView() {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ToolBar;->b()Landroid/view/View;");
        // When disabled, returns a plain View built on the application context rather than an
        // ImageView.
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex", "Lcom/nativex/msdk/base/webview/ToolBar;->b()Landroid/view/View;");
        View view = createItemViewImpl();
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ToolBar;->b()Landroid/view/View;");
        return view;
    }

    private View createItemViewImpl() {
        ImageView item = new ImageView(getContext());
        // Every item gets weight 1, so the four items split the bar's width equally, for example
        // 100 px each in a 400 px wide bar.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        lp.weight = 1F;
        item.setLayoutParams(lp);
        // Items accept clicks from the moment they are created, even before setOnItemClickListener
        // is called.
        item.setClickable(true);
        return item;
    }

    public View getItem(String tag) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ToolBar;->getItem(Ljava/lang/String;)Landroid/view/View;");
        // When disabled, returns a new detached View rather than one of the bar's children, so the
        // result is never null on this path.
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/base/webview/ToolBar;->getItem(Ljava/lang/String;)Landroid/view/View;");
        View view = getItemImpl(tag);
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ToolBar;->getItem(Ljava/lang/String;)Landroid/view/View;");
        return view;
    }

    public View getItemImpl(String tag) {
        // findViewWithTag matches with equals and searches this bar and its children, returning
        // the first match or null for an unknown tag.
        return findViewWithTag(tag);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            // Reporting 0 by 0 makes a disabled bar take no space, and its children are never
            // asked to measure.
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnItemClickListener(OnClickListener listener) {
        Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/base/webview/ToolBar;->setOnItemClickListener(Landroid/view/View$OnClickListener;)V");
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.nativex",
                "Lcom/nativex/msdk/base/webview/ToolBar;->setOnItemClickListener(Landroid/view/View$OnClickListener;)V");
        setOnItemClickListenerImpl(listener);
        instance.stopMeasure("Lcom/nativex/msdk/base/webview/ToolBar;->setOnItemClickListener(Landroid/view/View$OnClickListener;)V");
    }

    public void setOnItemClickListenerImpl(OnClickListener listener) {
        // One listener is shared by all current children, so it must tell the items apart by the
        // clicked view's tag; children added later do not get it, and passing null removes the
        // listeners.
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            getChildAt(i).setOnClickListener(listener);
        }
    }
}

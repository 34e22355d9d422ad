/*
 * An ImageView that shows a selected or an unselected star drawable according to a boolean.
 * setState does nothing while the "com.nativex" key is disabled and otherwise times setStateImpl
 * with StartTimeStats. onMeasure collapses the view to zero size while the key is disabled. The
 * one- and two-argument constructors chain through the public constructors that take more
 * arguments, so building one view opens nested measures that close in reverse order.
 */
package com.nativex.msdk.reward.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nativex.msdk.base.context.SdkContextHolder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class StarLevelView extends ImageView {

  /**
   * Chains to the public three-argument constructor with defStyle 0. The two-argument path
   * therefore logs twice more and opens a second measure for the three-argument key, and that
   * inner measure stops before this constructor's own measure does.
   */
  private StarLevelView(Context context, AttributeSet attrs, StartTimeStats stats) {
    this(startConstructorMeasure(context,
        "NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
        "com.nativex|Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"),
        attrs, 0);
  }

  /**
   * The cast is required: with a bare null, this(context, null) would match both (Context,
   * AttributeSet) and (Context, StartTimeStats) and would not compile. For example, new
   * StarLevelView(ctx) opens measures for the one-, two- and three-argument keys and closes them
   * three, two, one.
   */
  private StarLevelView(Context context, StartTimeStats stats) {
    this(startConstructorMeasure(context,
        "NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;)V",
        "com.nativex|Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;)V"),
        (AttributeSet) null);
  }

  /**
   * Only this overload reaches the ImageView constructor; every other constructor ends up here.
   */
  private StarLevelView(Context context, AttributeSet attrs, int defStyle, StartTimeStats stats) {
    super(startConstructorMeasure(context,
        "NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
        "com.nativex|Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"),
        attrs, defStyle);
  }

  /**
   * Passes logConstructor as an argument so logging happens before any chained constructor runs.
   * It stops the measure only after the whole chain has returned.
   */
  public StarLevelView(Context context) {
    this(context, logConstructor("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;)V"));
    StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;)V");
  }

  public StarLevelView(Context context, AttributeSet attrs) {
    this(context, attrs, logConstructor("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
    StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
  }

  public StarLevelView(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, logConstructor("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
    StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/reward/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if(!DexBridge.isSDKEnabled("com.nativex")) {
      // A view must record a measured size in onMeasure, and 0 by 0 hides this one while the key
      // is disabled.
      setMeasuredDimension(0, 0);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  public void setState(boolean isReach) {
    Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/reward/view/StarLevelView;->setState(Z)V");
    // While disabled, the drawable is left as it was.
    if(!DexBridge.isSDKEnabled("com.nativex")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.nativex", "Lcom/nativex/msdk/reward/view/StarLevelView;->setState(Z)V");
    setStateImpl(isReach);
    instance.stopMeasure("Lcom/nativex/msdk/reward/view/StarLevelView;->setState(Z)V");
  }

  /**
   * Public and unguarded, so direct calls skip the enabled check and the timing. The drawable id
   * is resolved by name within the package name held by SdkContextHolder: true gives
   * nativex_wall_star_sel and false gives nativex_wall_star_nor. Resources.getIdentifier yields 0
   * when no resource has that name.
   */
  public void setStateImpl(boolean isReach) {
    if(isReach) {
      this.setImageResource(this.getResources().getIdentifier("nativex_wall_star_sel", "drawable", SdkContextHolder.getInstance().getPackageName()));
    } else {
      this.setImageResource(this.getResources().getIdentifier("nativex_wall_star_nor", "drawable", SdkContextHolder.getInstance().getPackageName()));
    }

  }

  // Logs a constructor call before the chained constructor runs
  private static StartTimeStats logConstructor(String message) {
    Logger.d(message);
    return StartTimeStats.getInstance();
  }

  // Logs and starts measuring before the chained constructor runs
  private static Context startConstructorMeasure(Context context, String message, String key) {
    Logger.d(message);
    // Starts the measure before the chained constructor runs. The context comes back unchanged so
    // the call can sit in the argument list.
    DexBridge.startMeasureIfSDKEnabled(key);
    return context;
  }
}

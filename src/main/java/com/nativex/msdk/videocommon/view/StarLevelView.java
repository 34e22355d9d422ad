/*
 * Shows a score out of five as a row of star images, and shows it only while the SafeDK check for
 * com.nativex reports the SDK enabled. Each public constructor logs, starts a timing measure, and
 * passes through a private overload into the next wider constructor, so every call ends in the one
 * private constructor that calls super. Each public constructor then stops its own measure after
 * that chain returns. initScore checks the same gate, times the call and hands the score to
 * addScoreStars, which appends full, half and empty star ImageViews. onMeasure collapses the view
 * to zero size while the gate is off.
 */
package com.nativex.msdk.videocommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nativex.msdk.base.utils.ResourceHelper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class StarLevelView extends LinearLayout {
	
	// this()/super() 之前不能有语句，所以日志和统计放在参数里完成。
	private StarLevelView(Context context, AttributeSet attrs, StartTimeStats stats) {
		// Reached from the public (Context, AttributeSet) constructor; forwards to the public
		// three-argument constructor with defStyleAttr 0, and the boolean from its startMeasure
		// call is dropped.
		this(context, afterStartMeasure("NativeX|SafeDK: Execution> Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
				"com.nativex|Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V", attrs), 0);
	}
	
	/**
	 * Reached from the public (Context) constructor; forwards to the public two-argument
	 * constructor with null attributes.
	 */
	private StarLevelView(Context context, StartTimeStats stats) {
		this(context, afterStartMeasure("NativeX|SafeDK: Execution> Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;)V",
				"com.nativex|Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;)V", (AttributeSet)null));
	}
	
	/**
	 * Last step before the real constructor: the boolean returned by startMeasure here is the only
	 * value that becomes sdkEnabled.
	 */
	private StarLevelView(Context context, AttributeSet attrs, int defStyleAttr, StartTimeStats stats) {
		this(context, attrs, defStyleAttr, startMeasure("NativeX|SafeDK: Execution> Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
				"com.nativex|Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
	}
	
	private StarLevelView(Context context, AttributeSet attrs, int defStyleAttr, boolean sdkEnabled) {
		super(context, attrs, defStyleAttr);
		
		// 只有在 SDK 启用时才设置为水平排列。
		if (sdkEnabled) {
			// When sdkEnabled is false no orientation is set here, so whatever the attributes or
			// the LinearLayout default give stays in effect.
			setOrientation(LinearLayout.HORIZONTAL);
		}
	}
	
	public StarLevelView(Context context, AttributeSet attrs) {
		this(context, attrs, logExecution("NativeX|SafeDK: Execution> Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
		// Runs after the whole nested chain, so this measure spans the three-argument
		// constructor's work as well.
		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
	}
	
	public StarLevelView(Context context) {
		this(context, logExecution("NativeX|SafeDK: Execution> Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;)V"));
		// For new StarLevelView(ctx), three measures start on the way in (one-, two- and
		// three-argument keys), and they stop in reverse order: three-argument, then two-argument,
		// then this one.
		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;)V");
	}
	
	public StarLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
		this(context, attrs, defStyleAttr, logExecution("NativeX|SafeDK: Execution> Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
		StartTimeStats.getInstance().stopMeasure("Lcom/nativex/msdk/videocommon/view/StarLevelView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
	}
	
	/**
	 * The returned instance only selects the private overload that takes a StartTimeStats; the
	 * constructors never read it.
	 */
	private static StartTimeStats logExecution(String message) {
		Logger.d(message);
		return StartTimeStats.getInstance();
	}
	
	/**
	 * Passes on DexBridge's boolean, which the innermost constructor uses as sdkEnabled.
	 */
	private static boolean startMeasure(String message, String measureKey) {
		Logger.d(message);
		return DexBridge.startMeasureIfSDKEnabled(measureKey);
	}
	
	/**
	 * Returns attrs unchanged, so the measure can be started inside an argument slot that needs an
	 * AttributeSet.
	 */
	private static AttributeSet afterStartMeasure(String message, String measureKey, AttributeSet attrs) {
		startMeasure(message, measureKey);
		return attrs;
	}
	
	/**
	 * Adds views without clearing existing ones, so calling it twice duplicates the stars.
	 * Examples: 3.5 gives 3 full, 1 half and 1 empty; 4.5 gives 4 full and 1 half; 4.0 gives 4
	 * full and 1 empty; 0 gives 5 empty; 5 or more gives only full stars.
	 */
	public void addScoreStars(double score) {
		//添加整数部分的满星。
		for(int i = 0; i < (int)score; i++){
        	ImageView iv = new ImageView(this.getContext());
            // The drawable id is looked up by resource name through ResourceHelper for every star
            // added.
            iv.setImageResource(ResourceHelper.getInstance(this.getContext()).getDrawableId("nativex_video_common_full_star"));//添加一张图片
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
            // The first star gets no margins, so the row starts flush; every later star gets 5
            // pixels on the left and right.
            if(i!=0){
            	params.setMargins(5, 0, 5, 0);
            }
            if(iv!=null){
            	this.addView(iv, params);
            }
        }
		//获取剩余的分数。
		int rate = (int)(50 - 10*score);
        // rate is the number of tenths of a star missing from five, truncated toward zero; for 3.5
        // it is 15, and for a score of 5 or more it is zero or negative, so nothing follows the
        // full stars.
        if(rate > 0){
        	// Covers rates 1 to 9, for example 4.5 gives a rate of 5: more than half a star left
        	// over (rate below 5) rounds up to a full star, else it shows a half star.
        	if(rate > 0 && rate < 10){
                	if(rate > 0 && rate < 5){
                		ImageView iv2=new ImageView(this.getContext());
                    	iv2.setImageResource(ResourceHelper.getInstance(this.getContext()).getDrawableId("nativex_video_common_full_star"));//添加一张图片
                        LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
                        params2.setMargins(5, 0, 5, 0);
                        if(iv2!=null){
                        	this.addView(iv2, params2);
                        }
                	}else{
                		ImageView iv2=new ImageView(this.getContext());
                    	iv2.setImageResource(ResourceHelper.getInstance(this.getContext()).getDrawableId("nativex_video_common_half_star"));//添加一张图片
                        LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
                        params2.setMargins(5, 0, 5, 0);
                        if(iv2!=null){
                        	this.addView(iv2, params2);
                        }
                	}
        	}
        	//获取剩余的个数。
        	int leftrate = rate/10;
        	if(leftrate > 0){
        		// Because leftrate is rate/10, rate lies below 2*leftrate*10, so this equals rate
        		// % 10; for rate 29, leftrate is 2 and temp is 29 % 20 = 9. The check on leftrate
        		// above keeps the divisor from being zero.
        		int temp = rate % (leftrate * 10);
        		// The same rounding as above: a remainder of 1 to 4 shows a full star, 5 to 9 a
        		// half star, and 0 adds nothing extra.
        		if(temp > 0 && temp < 5){
        			ImageView iv=new ImageView(this.getContext());
                	iv.setImageResource(ResourceHelper.getInstance(this.getContext()).getDrawableId("nativex_video_common_full_star"));//添加一张图片
                    LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
                    params1.setMargins(5, 0, 5, 0);
                    if(iv!=null){
                    	this.addView(iv, params1);
                    }
        		}else if(temp >= 5 && temp <= 9){
        			ImageView iv=new ImageView(this.getContext());
                	iv.setImageResource(ResourceHelper.getInstance(this.getContext()).getDrawableId("nativex_video_common_half_star"));//添加一张图片
                    LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
                    params1.setMargins(5, 0, 5, 0);
                    if(iv!=null){
                    	this.addView(iv, params1);
                    }
        		}
        		// Adds one empty star per whole missing star, after any partial star, so empty
        		// stars always trail.
        		for(int i = 0; i < leftrate; i++){
                	ImageView iv1=new ImageView(this.getContext());
                	iv1.setImageResource(ResourceHelper.getInstance(this.getContext()).getDrawableId("nativex_video_common_full_while_star"));//添加一张图片
                    LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);  
                    params.setMargins(5, 0, 5, 0);
                    if(iv1!=null){
                    	this.addView(iv1, params);
                    }
                }
        	}
        }
	}
	
	/**
	 * 根据传入的分数初始化星级
	 */
	public void initScore(double score) {
		Logger.d("NativeX|SafeDK: Execution> Lcom/nativex/msdk/videocommon/view/StarLevelView;->initScore(D)V");
		// With the gate off no stars are added and no measure is started, so the row stays empty.
		if (!DexBridge.isSDKEnabled("com.nativex")) {
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.nativex", "Lcom/nativex/msdk/videocommon/view/StarLevelView;->initScore(D)V");
		addScoreStars(score);
		instance.stopMeasure("Lcom/nativex/msdk/videocommon/view/StarLevelView;->initScore(D)V");
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!DexBridge.isSDKEnabled("com.nativex")) {
            // Reporting 0x0 makes the view take no space in its parent while the gate is off, even
            // if stars were added through addScoreStars.
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

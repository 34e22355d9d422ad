/*
 * Tracks native Android views placed over the game as numbered nodes, and measures text for them.
 * Each Create method takes a fresh id, adds a NativeNode to the shared nodes list and applies its
 * first update. The Update, focus and Destroy methods then find that node again by id with a
 * linear search. Views get their parent from GetParentLayout. Events are queued as JSON strings
 * under lock and drained one at a time by GetNextEvent.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

class NativeNodeManager {

	public static void Create() {
	}
	public static boolean Update() {
		return false;
	}

	/**
	 * Builds one JSON object per event with keys n (node id), e (event) and t (the value after
	 * c_Util.m_EncodeString). It appends the object under lock so GetNextEvent never sees the list
	 * mid-change. For node 3, event 2 and an encoded value ok, the string is
	 * {"n":3,"e":2,"t":"ok"}.
	 */
	public static void AddEvent(int nodeId, int event, String val) {
		String json = "{\"n\":"+nodeId+",\"e\":"+event+",\"t\":\""+c_Util.m_EncodeString(val)+"\"}";
		synchronized(lock) {
			events.add(json);
		}
	}

	/**
	 * Returns the pixel height of a StaticLayout at the given width, cut to an int, with no added
	 * line spacing and no font padding. An empty font name keeps the default typeface. Otherwise
	 * the font is read from the cerberus asset folder, and a RuntimeException while loading also
	 * leaves the default typeface.
	 */
	public static float CalcNativeTextHeight2(float width, String text, String font, float fontSize, boolean multiLine) {
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(fontSize);
		textPaint.setAntiAlias(true);
		Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
		
		Typeface typeface = null;
		if (!font.equals(""))
		{
			AssetManager am = BBAndroidGame.AndroidGame().GetActivity().getAssets();
			try {
				typeface = Typeface.createFromAsset(am, "cerberus/" + font);
			} catch (RuntimeException e) {}
			if (typeface != null)
				textPaint.setTypeface(typeface);
		}

		// Android P and later use the builder, which can switch on line spacing from fallback
		// fonts.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
			return new StaticLayout(text, textPaint, (int)width, align, 1.0f, 0.0f, false).getHeight();
		else
			return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, (int)width)
				.setAlignment(align)
					.setLineSpacing(0.0f, 1.0f)
					.setIncludePad(false)
					.setUseLineSpacingFromFallbacks(true)
					.build()
						.getHeight();
	}


	/**
	 * Builds a TextView that is never added to a layout and carries only what the measuring
	 * methods read: text, pixel size, typeface and line mode. Multi-line allows up to 1000 lines.
	 * Font loading follows the same cerberus asset rule as CalcNativeTextHeight2.
	 */
	public static TextView CalcTextBoundsView(String text, String font, float fontSize, float width, float height, boolean multiLine) {
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		TextView tv = new TextView(activity);
		if (multiLine) {
			tv.setMaxLines(1000);
			tv.setSingleLine(false);
		} else {
			tv.setMaxLines(1);
			tv.setSingleLine(true);
		}

		if (!font.equals("")) {
			Typeface typeface = null;
			AssetManager am = activity.getAssets();
			try {
				typeface = Typeface.createFromAsset(am, "cerberus/" + font);
			} catch (RuntimeException e) {}
			if (typeface != null)
				tv.setTypeface(typeface);
		}

		// COMPLEX_UNIT_PX takes fontSize as raw pixels, so it is not scaled by screen density the
		// way the default sp unit would be.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)fontSize);
		tv.setText(text);

		return tv;
	}

	/**
	 * Paint.getTextBounds measures the glyph box of the whole string as one line relative to the
	 * baseline. The top is usually negative, and the view's width and line mode do not change the
	 * result.
	 */
	public static Rect CalcTextBounds(String text, String font, float fontSize, float width, float height, boolean multiLine) {
		TextView tv = CalcTextBoundsView(text, font, fontSize, width, height, multiLine);

		Rect bounds = new Rect();
		tv.getPaint().getTextBounds(text, 0, text.length(), bounds);

		return bounds;
	}

	public static float CalcTextHeight(String text, String font, float fontSize, float width, float height, boolean multiLine) {
		TextView tv = CalcTextBoundsView(text, font, fontSize, width, height, multiLine);

		return getTextViewHeight(tv,(int)width,(int)height);
	}

	/**
	 * A height of 0 means no cap; any other height caps the result. Content 120 with height 80
	 * gives 80, content 50 with height 80 gives 50, and content 120 with height 0 gives 120.
	 */
	public static float CalcTextHeight2(String text, String font, float fontSize, float width, float height, boolean multiLine) {
		float contentHeight = CalcNativeTextHeight2(width, text, font, fontSize, multiLine);

		if (height == 0)
		{
			return contentHeight;
		}
		else
		{
			if (contentHeight > height)
				return height;
			return contentHeight;
		}
	}

	public static float CalcTextWidth(String text, String font, float fontSize, float width, float height, boolean multiLine) {
		TextView tv = CalcTextBoundsView(text, font, fontSize, width, height, multiLine);

		return getTextViewWidth(tv,(int)width,(int)height);
	}

	public static int CreateNativeButtonNode(float x, float y, float width, float height, boolean visible, boolean enabled, int btnStyle) {
		int nodeId = GetNodeId();
		NativeNode node = new NativeNode(nodeId, 6);
		nodes.add(node);
		node.UpdateButton(x, y, width, height, visible, enabled, btnStyle);
		return nodeId;
	}

	public static int CreateNativeClipNode(float x, float y, float width, float height) {
		int nodeId = GetNodeId();
		NativeNode node = new NativeNode(nodeId, 1);
		nodes.add(node);
		node.UpdateClip(x, y, width, height);
		return nodeId;
	}

	public static int CreateNativeHtmlNode(float x, float y, float width, float height, String text, String linkColor, float fontSize, boolean wrap, float lineSpacingMult, int clickResponse)
	{
		int nodeId = GetNodeId();
		NativeNode node = new NativeNode(nodeId, 2);
		nodes.add(node);
		node.UpdateHtml(x, y, width, height, text, linkColor, fontSize, wrap, lineSpacingMult, clickResponse, true);
		return nodeId;
	}

	public static int CreateNativeImageNode(float x, float y, float width, float height, String path, boolean visible, float alpha, int clickResponse) {
		int nodeId = GetNodeId();
		NativeNode node = new NativeNode(nodeId, 3);
		nodes.add(node);
		node.UpdateImage(x, y, width, height, path, visible, alpha, clickResponse);
		return nodeId;
	}

	public static int CreateNativeInputNode(float x, float y, float width, float height, String text, String hint, float fontSize, int color, int hintColor, boolean wrap, boolean popup, boolean autocap, boolean autocomplete, float lineSpacingMult, int retKeyVal) {
		int nodeId = GetNodeId();
		NativeNode node = new NativeNode(nodeId, 5);
		nodes.add(node);
		node.UpdateInput(x, y, width, height, text, hint, fontSize, color, hintColor, wrap, popup, autocap, autocomplete, lineSpacingMult, true, retKeyVal, -1);
		return nodeId;
	}

	/**
	 * When visible is false, the node is still registered and its id returned, but UpdateLabel
	 * waits for a later UpdateNativeLabelNode call.
	 */
	public static int CreateNativeLabelNode(float x, float y, float width, float height, String text, String font, float fontSize, int color, int justify, int valign, boolean wrap, boolean autoResize, float lineSpacingMult, int linkTextColor, String linksJsonArrayStr, boolean visible) {
		int nodeId = GetNodeId();
		NativeNode node = new NativeNode(nodeId, 4);
		nodes.add(node);
		if (visible)
			node.UpdateLabel(x, y, width, height, text, font, fontSize, color, justify, valign, wrap, autoResize, lineSpacingMult, linkTextColor, linksJsonArrayStr);
		return nodeId;
	}

	/**
	 * Destroys and removes only the first node with a matching id, then returns right away, so the
	 * loop never runs over shifted indices. An unknown id changes nothing.
	 */
	public static void DestroyNativeNode(int nodeId) {
		int cnt = nodes.size();
		for(int i=0; i<cnt; i++)
		{
			NativeNode node = nodes.get(i);

			if (node.nodeId == nodeId)
			{
				node.Destroy();
				nodes.remove(i);
				return;
			}
		}
	}

	/**
	 * Hands out events oldest first and returns an empty string once the queue is empty, so
	 * callers poll until they get "".
	 */
	public static String GetNextEvent() {
		synchronized(lock) {
			if (events.size() > 0) {
				String val = events.get(0);
				events.remove(0);
				return val;
			} else {
				return "";
			}
		}
	}

	public static NativeNode GetNode(int nodeId) {
		for(NativeNode node : nodes) {
			if (node.nodeId == nodeId)
				return node;
		}
		return null;
	}

	/**
	 * Ids start at 1 and only grow, so 0 never names a node, and GetParentLayout reads 0 as no
	 * parent.
	 */
	public static int GetNodeId() {
		return nextNodeId++;
	}

	/**
	 * The first call creates fixedLayout and adds it to the activity's content FrameLayout, and
	 * later calls reuse it. A positive id whose node has a clipView returns that view. A missing
	 * node, a node with no clipView, or an id of 0 or less all return fixedLayout.
	 */
	static ViewGroup GetParentLayout(int parentNodeId) {
		if (fixedLayout == null) {
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();
			FrameLayout fl = (FrameLayout) activity.findViewById(android.R.id.content);
			fixedLayout = new LinearLayout(activity);
			fl.addView(fixedLayout);
		}

		NativeNode node = null;
		if (parentNodeId > 0)
			node = GetNode(parentNodeId);

		if (node != null) {
			if (node.clipView != null)
				return node.clipView;
		}

		return fixedLayout;
	}

	public static void ReleaseFocus(int nodeId) {
		NativeNode node = GetNode(nodeId);
		if (node != null) {
			node.ReleaseFocus();
		}
	}

	public static void SetFocus(int nodeId) {
		NativeNode node = GetNode(nodeId);
		if (node != null) {
			node.SetFocus();
		}
	}

	public static void UpdateNativeButtonNode(int nodeId, float x, float y, float width, float height, boolean visible, boolean enabled, int btnStyle) {
		NativeNode node = GetNode(nodeId);
		if (node != null) {
			node.UpdateButton(x, y, width, height, visible, enabled, btnStyle);
		}
	}

	public static void UpdateNativeClipNode(int nodeId, float x, float y, float width, float height) {
		NativeNode node = GetNode(nodeId);
		if (node != null) {
			node.UpdateClip(x, y, width, height);
		}
	}

	public static void UpdateNativeHtmlNode(int nodeId, float x, float y, float width, float height, String text, String linkColor, float fontSize, boolean wrap, float lineSpacingMult, int clickResponse, boolean visible)
	{
		NativeNode node = GetNode(nodeId);
		if (node != null) {
			node.UpdateHtml(x, y, width, height, text, linkColor, fontSize, wrap, lineSpacingMult, clickResponse, visible);
		}
	}

	public static void UpdateNativeImageNode(int nodeId, float x, float y, float width, float height, String path, boolean visible, float alpha, int clickResponse) {
		NativeNode node = GetNode(nodeId);
		if (node != null) {
			node.UpdateImage(x, y, width, height, path, visible, alpha, clickResponse);
		}
	}

	public static void UpdateNativeInputNode(int nodeId, float x, float y, float width, float height, String text, String hint, float fontSize, int color, int hintColor, boolean wrap, boolean popup, boolean autocap, boolean autocomplete, float lineSpacingMult, boolean updateText, int retKeyVal, int inputType, boolean setFocus) {
		NativeNode node = GetNode(nodeId);
		if (node != null) {
			node.UpdateInput(x, y, width, height, text, hint, fontSize, color, hintColor, wrap, popup, autocap, autocomplete, lineSpacingMult, updateText, retKeyVal, inputType);
			// Focus is requested after UpdateInput so it lands on the view in its updated state.
			if (setFocus)
				node.SetFocus();
		}
	}

	public static void UpdateNativeLabelNode(int nodeId, float x, float y, float width, float height, String text, String font, float fontSize, int color, int justify, int valign, boolean wrap, boolean autoResize, float lineSpacingMult, int linkTextColor, String linksJsonArrayStr) {
		NativeNode node = GetNode(nodeId);
		if (node != null) {
			node.UpdateLabel(x, y, width, height, text, font, fontSize, color, justify, valign, wrap, autoResize, lineSpacingMult, linkTextColor, linksJsonArrayStr);
		}
	}

	/**
	 * AT_MOST lets the view be at most width wide, and UNSPECIFIED ignores height, so the result
	 * is the full height of the wrapped text. With width 200, text that wraps to three lines
	 * reports three lines' height even when height is 40.
	 */
	public static int getTextViewHeight(TextView textView, int width, int height) {
		final int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
		final int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);
		textView.measure(widthSpec, heightSpec);
		return textView.getMeasuredHeight();
	}

	/**
	 * Uses the same measure specs as getTextViewHeight, so short text returns less than width and
	 * long text returns width.
	 */
	public static int getTextViewWidth(TextView textView, int width, int height) {
		final int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
		final int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED);
		textView.measure(widthSpec, heightSpec);
		return textView.getMeasuredWidth();
	}

	public static int nextNodeId = 1;
	/**
	 * Monitor shared by AddEvent and GetNextEvent for every access to events.
	 */
	public static Boolean lock = new Boolean(true);
	public static ArrayList<String> events = new ArrayList<String>();
	public static ArrayList<NativeNode> nodes = new ArrayList<NativeNode>();
	public static LinearLayout fixedLayout;

	public static boolean firstInputNode = true;

}

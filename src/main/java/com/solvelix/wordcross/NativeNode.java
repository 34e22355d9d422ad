/*
 * Keeps a set of native Android views in step with values pushed from game code: a clip container,
 * a web view, an image, a text input and a text label, placed over the game surface. Each Update
 * method posts its work to the UI thread. On the first call that is visible and has a non-zero
 * size, it creates the view in a parent layout. After that, it compares each argument with a
 * cached last value, so only changed properties touch the view. Coordinates pass through GetBounds
 * and UpdatePositionAndSize, which rewrite the view's layout params and report whether a relayout
 * is needed. User actions are sent back through NativeNodeManager.AddEvent keyed by nodeId, and
 * Destroy sets a flag that makes later posted runnables return early.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

/**
 * Fields are written inside runnables on the UI thread. The last* fields hold what was last
 * applied to the view, so repeated calls with equal values do no view work.
 */
class NativeNode {
	public int nodeId=0;
	public int nodeType=0;
	public LinearLayout clipView=null;
	public WebView webView=null;
	public ImageView imageView=null;
	public TextView textView=null;
	public EditText editText=null;
	/**
	 * Set when text arrives before the input view exists; UpdateInput applies pendingText when it
	 * creates the EditText.
	 */
	public boolean pendingSet=false;
	public String pendingText="";
	/**
	 * Mirrors the text the code itself last wrote or reported, so the text watcher can tell user
	 * edits from programmatic ones.
	 */
	public String lastText="";
	public String lastImage="";
	/**
	 * Starts true because views are only created on a visible call, so a new view needs no
	 * visibility change.
	 */
	public boolean lastVisible=true;
	public float lastFontSize=0;
	public String lastFontName="";
	public int lastColor=0xffffffff;
	public boolean lastChat=false;
	public String lastSource="";
	public String lastContent="";
	/**
	 * Starts at -1 so the first label update with any alignment from 0 to 8 applies gravity.
	 */
	public int lastAlign=-1;
	public boolean lastReadOnly=false;
	public int lastMaxLength=-1;
	/**
	 * Resolved once on the first update that needs it and reused, so every view of this node
	 * shares one parent.
	 */
	public ViewGroup parent=null;
	/**
	 * A focus request that could not be granted yet; UpdateInput retries it on each update until
	 * it succeeds.
	 */
	public boolean setFocus=false;
	public boolean destroyed=false;
	
	public NativeNode(final int id, final int type) {
		nodeId=id;
		nodeType=type;
	}
	
	public void Destroy() {
		final Activity activity=BBAndroidGame.AndroidGame().GetActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Set first so runnables queued behind this one see the node as gone and return
				// without recreating views.
				destroyed=true;
				setFocus=false;
				if(clipView!=null) {
					if(parent!=null) {
						parent.removeView(clipView);
					}
					clipView=null;
				}
				if(webView!=null) {
					if(parent!=null) {
						parent.removeView(webView);
					}
					webView=null;
				}
				if(imageView!=null) {
					if(parent!=null) {
						parent.removeView(imageView);
					}
					imageView=null;
				}
				if(textView!=null) {
					if(parent!=null) {
						parent.removeView(textView);
					}
					textView=null;
				}
				if(editText!=null) {
					// The keyboard is hidden before removal, while the EditText still has a window
					// token.
					InputMethodManager inputManager=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					if(parent!=null) {
						parent.removeView(editText);
					}
					editText=null;
				}
			}
		});
	}
	
	public Rect GetBounds(ViewGroup parentview, float x, float y, float w, float h) {
		// Right and bottom are the last covered pixel: x=10, y=20, w=100, h=40 gives corners
		// (10,20) and (109,59).
		Rect bounds=new Rect((int)x, (int)y, (int)(x+w-1), (int)(y+h-1));
		if(parentview!=null) {
			// For a nested parent, the bounds become relative to it. With the parent at (100,50),
			// x=150 and y=80 give left 50 and top 30. For the fixed layout, the coordinates are
			// used as given.
			if(parentview!=NativeNodeManager.fixedLayout) {
				LinearLayout.LayoutParams p=(LinearLayout.LayoutParams)parentview.getLayoutParams();
				bounds.left-=p.x;
				bounds.top-=p.y;
				bounds.right-=p.x;
				bounds.bottom-=p.y;
			}
		}
		return bounds;
	}
	
	public void ReleaseFocus() {
		final Activity activity=BBAndroidGame.AndroidGame().GetActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Cleared even on a destroyed node so no pending focus retry survives.
				setFocus=false;
				if(destroyed) {
					return;
				}
				if(editText!=null) {
					InputMethodManager inputManager=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// Turning the field off and unfocusable makes it drop focus. The delayed
					// runnable restores it 250 ms later and keeps it disabled when lastReadOnly is
					// set.
					editText.setEnabled(false);
					editText.setClickable(false);
					editText.setFocusable(false);
					editText.postDelayed(new Runnable() {
						public void run() {
							if(!destroyed) {
								if(!lastReadOnly) {
									editText.setEnabled(true);
								}
								editText.setClickable(true);
								editText.setFocusable(true);
								editText.setFocusableInTouchMode(true);
							}
						}
					}, 250);
				}
			}
		});
	}
	
	public void SetFocus() {
		final Activity activity=BBAndroidGame.AndroidGame().GetActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(destroyed) {
					return;
				}
				// requestFocus returns false when the view cannot take focus yet, for example
				// while invisible or unfocusable. setFocus then stays true and UpdateInput calls
				// SetFocus again.
				if(editText!=null && editText.requestFocus()) {
					InputMethodManager inputManager=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
					setFocus=false;
				} else {
					setFocus=true;
				}
			}
		});
	}
	
	public void UpdateClip(final float x, final float y, final float w, final float h) {
		final Activity activity=BBAndroidGame.AndroidGame().GetActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(destroyed) {
					return;
				}
				if(parent==null) {
					// The clip view asks for the parent with -1 rather than a node id.
					parent=NativeNodeManager.GetParentLayout(-1);
				}
				
				// Starts true so a newly created clip view also gets requestLayout.
				boolean changed=true;
				final Rect bounds=GetBounds(parent, x, y, w, h);
				if(clipView==null) {
					clipView=new LinearLayout(activity);
					clipView.setLayoutParams(new LinearLayout.LayoutParams(bounds.left, bounds.top, bounds.width(), bounds.height()));
					parent.addView(clipView);
				} else {
					changed=UpdatePositionAndSize(clipView, bounds);
				}
				if(changed) {
					clipView.requestLayout();
				}
			}
		});
	}

	public void UpdateButton(final float x, final float y, final float w, final float h, final boolean clickable, final boolean visible, final int id) {
	
	}
	
	public void UpdateHtml(final float x, final float y, final float w, final float h, final String source, final String content, final float opacity, final boolean visible, final float sorting, final int id, final boolean newinstance) {
		final Activity activity=BBAndroidGame.AndroidGame().GetActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(destroyed) {
					return;
				}
				// No view is created while hidden or zero-sized; once it exists, hidden or empty
				// calls still update it.
				if(webView==null && (visible==false || w==0 || h==0)) {
					return;
				}
				boolean changed=false;
				// A new instance, or a change of source or content, forces a redraw even when the
				// bounds are unchanged.
				boolean refresh=newinstance;
				if(parent==null) {
					parent=NativeNodeManager.GetParentLayout(id);
				}
				final Rect bounds=GetBounds(parent, x, y, w, h);
				if(webView==null) {
					webView=new WebView(activity) {
						@Override
						public boolean onKeyPreIme(int keyCode, KeyEvent event) {
							// Returning true stops further handling of the back key after it is
							// reported.
							if(event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
								// 4: back key event
								NativeNodeManager.AddEvent(nodeId, 4, "");
								return true;
							}
							return super.onKeyPreIme(keyCode, event);
						}
					};
					webView.setLayoutParams(new LinearLayout.LayoutParams(bounds.left, bounds.top, bounds.width(), bounds.height()));
					parent.addView(webView);
					changed=true;
				} else {
					changed=UpdatePositionAndSize(webView, bounds);
				}
				// A change in either value reloads the page, with cache and history cleared first.
				if(!source.equals(lastSource) || !content.equals(lastContent)) {
					webView.clearCache(true);
					webView.clearHistory();
					lastSource=source;
					lastContent=content;
					if(source.length()>0) {
						if(source.startsWith("http")) {
							webView.loadUrl(source);
						} else {
							webView.loadUrl("file:///android_asset/cerberus/"+source);
						}
					} else {
						webView.loadDataWithBaseURL("file:///android_asset/cerberus/", content, "text/html", "UTF-8", null);
					}
					changed=true;
					refresh=true;
				}
				if(changed) {
					// Re-applied whenever the view is created, moved, resized or reloaded. Initial
					// scale 1 with overview mode and a wide viewport lets the page zoom out to the
					// view's width.
					webView.setInitialScale(1);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.getSettings().setLoadWithOverviewMode(true);
  					webView.getSettings().setUseWideViewPort(true);
  		
					webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
					webView.setScrollbarFadingEnabled(false);
					webView.requestLayout();
					webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}

				if(refresh || changed) {
					webView.refreshDrawableState();
					webView.invalidate();
				}
				if(visible!=lastVisible) {
					lastVisible=visible;
					webView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
				}
			}
		});
	}
	
	public void UpdateImage(final float x, final float y, final float w, final float h, final String file, final boolean visible, final float sorting, final int id) {
		final Activity activity=BBAndroidGame.AndroidGame().GetActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(destroyed) {
					return;
				}
				// Same rule as the web view: creation waits for a visible, non-empty call.
				if(imageView==null && (visible==false || w==0 || h==0)) {
					return;
				}
				boolean changed=false;
				if(parent==null) {
					parent=NativeNodeManager.GetParentLayout(id);
				}
				final Rect bounds=GetBounds(parent, x, y, w, h);
				if(imageView==null) {
					imageView=new ImageView(activity);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(bounds.left, bounds.top, bounds.width(), bounds.height()));
					parent.addView(imageView);
					changed=true;
				} else {
					changed=UpdatePositionAndSize(imageView, bounds);
				}
				if(visible!=lastVisible) {
					lastVisible=visible;
					imageView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
				}
				// lastImage is updated before loading, so a file that fails to open is not retried
				// until the name changes. Any exception is ignored and leaves the previous
				// drawable.
				if(!file.equals(lastImage)) {
					lastImage=file;
					try {
						// A file name "tile.png" opens the asset cerberus/tile.png.
						InputStream fis=activity.getAssets().open("cerberus/"+file);
						if(fis!=null) {
							try {
								imageView.setImageDrawable(Drawable.createFromStream(fis, ""));		
							} finally {
								fis.close();
							}
						}
					}
					catch(Exception e) {} 
				}
				if(changed) {
					imageView.requestLayout();
				}
			}
		});
	}
	
	public void UpdateInput(final float x, final float y, final float w, final float h, final String text, final String font, final float fontsize, final int fontflags, final int flags, final boolean multiline, final boolean noBackground, final boolean readOnly, final boolean visible, final float sorting, final boolean setText, final int id, final int maxlength) {
		final Activity activity=BBAndroidGame.AndroidGame().GetActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(destroyed) {
					return;
				}
				// Text set while no input view exists is stored and applied when the view is first
				// created.
				if(editText==null && (visible==false || w==0 || h==0)) {
					if(setText) {
						pendingSet=true;
						pendingText=text;
					}
					return;
				}
				boolean changed=false;
				boolean newinstance=false;
				if(parent==null) {
					parent=NativeNodeManager.GetParentLayout(id);
				}
				final Rect bounds=GetBounds(parent, x, y, w, h);
				if(editText==null) {
					editText=new EditText(activity) {
						@Override
						public boolean onKeyPreIme(int keyCode, KeyEvent event) {
							if(event.getKeyCode()==KeyEvent.KEYCODE_BACK) {
								// 4: back key event
								NativeNodeManager.AddEvent(nodeId, 4, "");
								return true;
							}
							return super.onKeyPreIme(keyCode, event);
						}
					};
					newinstance=true;
					// Pending text is appended before the watcher is attached, so it raises no
					// event 2.
					if(pendingSet) {
						lastText=pendingText;
						pendingText="";
						pendingSet=false;
						if(lastText.length()>0) {
							editText.append(lastText);
						}
					}
					editText.addTextChangedListener(new TextWatcher() {
						@Override
						public void afterTextChanged(Editable editable) {
							// Programmatic writes set lastText to the new text beforehand, so they
							// match here and send no event.
							String s=(editable==null) ? "" : editable.toString();
							if(!s.equals(lastText)) {
								lastText=s;
								// 2: text changed event
								NativeNodeManager.AddEvent(nodeId, 2, s);
							}
					   	}
	
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {}					    
					});
					editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						@Override
					    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					        // A null event means a soft keyboard action, and only the five listed
					        // actions raise event 3. With a key event, only actionId 0 (the value
					        // of KEYCODE_UNKNOWN) is handled. The key-up is consumed without an
					        // event, so one press sends one event.
					        if(event==null) {
					        	if(actionId!=EditorInfo.IME_ACTION_DONE && actionId!=EditorInfo.IME_ACTION_GO && actionId!=EditorInfo.IME_ACTION_SEARCH && actionId!=EditorInfo.IME_ACTION_SEND && actionId!=EditorInfo.IME_ACTION_NEXT) {
					        		return false;
					        	}
					        } else if(actionId!=event.KEYCODE_UNKNOWN) {
					        	return false;
					        } else if(event.getAction()!=KeyEvent.ACTION_DOWN) {
					        	return true;
					        }
							lastText=v.getText().toString();
							// 3: enter pressed event
							NativeNodeManager.AddEvent(nodeId, 3, lastText);
					        return true;
					    }
					});
					editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							// After Destroy, no focus events are sent for this node.
							if(!destroyed) {
								// 1: gained focus, 5: lost focus
								NativeNodeManager.AddEvent(nodeId, hasFocus ? 1 : 5, lastText);
							}
					    }
					});
					editText.setLayoutParams(new LinearLayout.LayoutParams(bounds.left, bounds.top, bounds.width(), bounds.height()));
					
					// Zero padding lets the text start at the edge of the given bounds.
					editText.setPadding(0, 0, 0, 0);
					
					parent.addView(editText);
					changed=true;
				} else {
					changed=UpdatePositionAndSize(editText, bounds);
				}
				// lastFontName is updated even if loading fails, so a bad font is not retried
				// every frame. An empty name keeps the current typeface.
				if(!font.equals(lastFontName)) {
					lastFontName=font;
					if(!font.equals("")) {
						Typeface typeface=null;
						try {
							typeface=Typeface.createFromAsset(activity.getAssets(), "cerberus/"+font);
						} catch(RuntimeException e) {}
						if(typeface!=null) {
							editText.setTypeface(typeface);
						}
					}
				}
				if(fontsize!=lastFontSize) {
					lastFontSize=fontsize;
					// The size is taken in pixels, not scaled units.
					editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsize);
				}
				// Applied at creation and whenever multiline toggles. The single-line input type
				// omits the multi-line flag, and setMaxLines/setSingleLine run only on a toggle.
				if(newinstance || multiline!=lastChat) {
					lastChat=multiline;
					if(multiline) {
						editText.setMaxLines(1000);
						editText.setSingleLine(false);
						editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
						editText.setGravity(Gravity.TOP | Gravity.LEFT);
						if(!newinstance) {
							editText.setLongClickable(true);
						}
					} else {
						if(!newinstance) {
							editText.setMaxLines(1);
							editText.setSingleLine(true);
						}
						editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
						editText.setLongClickable(false);
					}
				}
				// Color, background and read-only state are only applied while visible. Their
				// last* values stay untouched while hidden, so changes made then land on the next
				// visible call.
				if(visible) {
					if(fontflags!=lastColor) {
						lastColor=fontflags;
						// The opaque alpha byte is added to an RGB value: 0x336699 becomes
						// 0xFF336699.
						editText.setTextColor(fontflags+0xFF000000);
					}
					// A transparent background is only set when the view is created.
					if(newinstance && noBackground) {
						editText.setBackgroundColor(Color.TRANSPARENT);
					}
					if(readOnly!=lastReadOnly) {
						lastReadOnly=readOnly;
						editText.setEnabled(!readOnly);
					}
				}
				if(visible!=lastVisible) {
					lastVisible=visible;
					if(visible) {
						editText.setVisibility(View.VISIBLE);
					} else {
						editText.setVisibility(View.INVISIBLE);
						// Hiding an existing field also hides the soft keyboard.
						if(!newinstance) {
							InputMethodManager inputManager=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
							inputManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);						
						}
					}
				}
				// Clears, then appends. lastText is set before each write, so the watcher sees
				// matching text and reports nothing.
				if(setText && !text.equals(lastText)) {
					lastText="";
					editText.setText("");
					if(text.length()>0) {
						lastText=text;
						editText.append(lastText);
					}
				}
				// A value of -1 or lower leaves the current filter as is. A new length replaces
				// all filters on the field.
				if(maxlength>-1 && maxlength!=lastMaxLength) {
					lastMaxLength=maxlength;
					editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxlength)});
				}
				// SetFocus posts another runnable, so the retry runs after this update finishes.
				if(setFocus) {
					SetFocus();
				}
				if(changed) {
					editText.requestLayout();
				}
			}
		});
	}
	
	public void UpdateLabel(final float x, final float y, final float w, final float h, final String text, final String font, final float fontsize, final int fontflags, final int flags, final int align, final boolean multiline, final boolean visible, final float sorting, final int id, final String image) {
		final Activity activity=BBAndroidGame.AndroidGame().GetActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				if(destroyed) {
					return;
				}
				if(textView==null && (visible==false || w==0 || h==0)) {
					return;
				}
				// Starts true so a newly created label also gets requestLayout.
				boolean changed=true;
				if(parent==null) {
					parent=NativeNodeManager.GetParentLayout(id);
				}
				final Rect bounds=GetBounds(parent, x, y, w, h);
				if(textView==null) {
					textView=new TextView(activity);
					LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(bounds.left, bounds.top, bounds.width(), bounds.height());
					textView.setLayoutParams(lp);
					// An image such as "R.drawable.frame" splits into three parts and looks up
					// resource "frame" of type "drawable". An id of 0 means not found, and the
					// image is only read when the label is created.
					if(image!=null) {
						if(image.startsWith("R.")) {
							String[] resources=image.split("\\.");
							if(resources.length==3) {
								Context c=activity.getApplicationContext();
								int drawable_id=c.getResources().getIdentifier(resources[2], resources[1], c.getPackageName());
								if(drawable_id!=0) {
									textView.setBackgroundResource(drawable_id);
								}
							}
						}
					}
					// The line mode is fixed when the label is created; later multiline values are
					// not applied.
					if(multiline) {
						textView.setMaxLines(1000);
						textView.setSingleLine(false);
					} else {
						textView.setMaxLines(1);
						textView.setSingleLine(true);
					}
					parent.addView(textView);
				} else {
					changed=UpdatePositionAndSize(textView, bounds);
				}
				if(!font.equals(lastFontName)) {
					lastFontName=font;
					if(!font.equals("")) {
						Typeface typeface=null;
						try {
							typeface=Typeface.createFromAsset(activity.getAssets(), "cerberus/"+font);
						} catch(RuntimeException e) {}
						if(typeface!=null) {
							textView.setTypeface(typeface);
						}
					}
				}
				if(fontsize!=lastFontSize) {
					lastFontSize=fontsize;
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontsize);
				}
				// Unlike the input, the label color is updated whether or not it is visible.
				if(fontflags!=lastColor) {
					lastColor=fontflags;
					textView.setTextColor(fontflags+0xFF000000);
				}
				if(align!=lastAlign) {
					lastAlign=align;
					// Values outside 0 to 8 are stored in lastAlign but leave the gravity
					// unchanged.
					switch(align) {
					case 0: //Center
						textView.setGravity(Gravity.CENTER);
						break;
					case 1: //Left
						textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
						break;
					case 2: //Right
						textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
						break;
					case 3: //Top
						textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
						break;
					case 4: //Bottom
						textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
						break;
					case 5: //TopLeft
						textView.setGravity(Gravity.TOP | Gravity.LEFT);
						break;
					case 6: //TopRight
						textView.setGravity(Gravity.TOP | Gravity.RIGHT);
						break;
					case 7: //BottomLeft
						textView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
						break;
					case 8: //BottomRight
						textView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
						break;
					}
				}
				if(!text.equals(lastText)) {
					lastText=text;
					textView.setText(text);
				}
				if(visible!=lastVisible) {
					lastVisible=visible;
					textView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
				}
				if(changed) {
					textView.requestLayout();
				}
			}
		});
	}
	
	/**
	 * Edits the view's own layout params object in place and returns true if any of x, y, width or
	 * height differed. The caller must call requestLayout, because changing these fields alone
	 * does not lay the view out again.
	 */
	public boolean UpdatePositionAndSize(View view, Rect bounds) {
		LinearLayout.LayoutParams lp=(LinearLayout.LayoutParams)view.getLayoutParams();
		if(lp.x==bounds.left && lp.y==bounds.top && lp.width==bounds.width() && lp.height==bounds.height()) {
			return false;
		}
		lp.x=bounds.left;
		lp.y=bounds.top;
		lp.width=bounds.width();
		lp.height=bounds.height();
		return true;
	}
}

/*
 * Bridges the game engine to Android for display metrics, notch safe-area insets, keyboard height,
 * email and SMS composers, and a native alert dialog. Every entry point is static and reaches the
 * current activity through BBAndroidGame, so these methods work only once that activity exists.
 * Each metric and safe-area getter recomputes the shared static fields and then returns one of
 * them. SendEmail and SendText hand their intent work to the UI thread and report progress through
 * sendResponse, which the engine polls with GetSendResponse. SystemAlert reports the pressed
 * button by calling back into bb_engineapp.
 */
package com.solvelix.wordcross;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.safedk.android.utils.Logger;

class NativeEngineApp {
    static final String TAG = "[Cerberus]";

    /**
     * Physical size in inches, found by dividing the pixel count by dots per inch. These fields
     * stay 0 until a display query succeeds.
     */
    private static float displayWidth;
    private static float displayHeight;
    private static float displayPPI;
    private static float displayDiagonal;
    private static boolean displayLandscape;
    private static float displayDensity;

    /**
     * Cutout safe insets in pixels. CalculateSafeArea resets them to 0 before every recompute.
     */
    private static float safeAreaLeft;
    private static float safeAreaTop;
    private static float safeAreaRight;
    private static float safeAreaBottom;

    /**
     * Assigned only in OnCreate. KeyboardHeight and OnResume dereference it, so OnCreate must run
     * before either of them.
     */
    private static KeyboardHeightWindow keyboardWindow;
    /**
     * -1 while a send is pending, 1 once the composer was launched, 0 if building or launching the
     * intent threw. It is written inside runOnUiThread callbacks and read by GetSendResponse from
     * whichever thread calls it, hence volatile.
     */
    private static volatile int sendResponse;

    static void CalculateDisplayDimensions() {
        try {
            Display display = BBAndroidGame._activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // Example: 1080 x 1920 pixels at 400 dpi on both axes gives 2.7 x 4.8 inches and a
            // diagonal of about 5.51 inches. PPI reports the horizontal dpi only, and a display
            // with equal sides counts as not landscape.
            float wx = outMetrics.widthPixels / outMetrics.xdpi;
            float hx = outMetrics.heightPixels / outMetrics.ydpi;
            displayWidth = wx;
            displayHeight = hx;
            displayPPI = outMetrics.xdpi;
            displayDiagonal = (float) Math.sqrt((wx * wx) + (hx * hx));
            displayLandscape = (displayWidth > displayHeight);
            displayDensity = outMetrics.density;
        } catch (Exception ex) {
            // Keep the current values if the display can't be queried
        }
    }

    /**
     * Zeroing first means a device below Android P, or one without a cutout, reports 0 on every
     * side instead of a previous value.
     */
    public static void CalculateSafeArea() {
        safeAreaLeft = 0;
        safeAreaTop = 0.0f;
        safeAreaRight = 0.0f;
        safeAreaBottom = 0.0f;

        CalculateSafeAreaAndroid();
    }

    /**
     * Returns true whenever the API level allows the query, even if no insets or cutout were
     * found, in which case the fields keep 0. Returns false below Android P or after an exception.
     */
    public static boolean CalculateSafeAreaAndroid() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                BBAndroidGame game = BBAndroidGame.AndroidGame();
                Activity activity = game.GetActivity();

                Window window = activity.getWindow();
                View view = window.getDecorView();
                WindowInsets windowInsets = view.getRootWindowInsets();

                // The root insets are null while the decor view is not attached to a window.
                if (windowInsets == null) {
                    return true;
                }

                DisplayCutout displayCutout = windowInsets.getDisplayCutout();

                if (displayCutout == null) {
                    return true;
                }

                int top = displayCutout.getSafeInsetTop();
                int left = displayCutout.getSafeInsetLeft();
                int right = displayCutout.getSafeInsetRight();
                int bottom = displayCutout.getSafeInsetBottom();

                safeAreaTop = new Integer(top).floatValue();
                safeAreaLeft = new Integer(left).floatValue();
                safeAreaRight = new Integer(right).floatValue();
                safeAreaBottom = new Integer(bottom).floatValue();

                return true;
            }
        }
        catch (Exception e) {
            Log.e(TAG, "CalculateSafeAreaAndroid exception " + e.getMessage());
        }

        return false;
    }

    /**
     * True only when the device declares the telephony feature. Any exception, such as no current
     * activity, yields false.
     */
    public static boolean CanSendText() {
        try {
            BBAndroidGame game = BBAndroidGame.AndroidGame();
            return game.GetActivity().getPackageManager().hasSystemFeature("android.hardware.telephony");
        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * Each display getter re-queries the metrics before reading its field, so a rotation shows up
     * at the next call.
     */
    public static float DisplayDensity() {
        CalculateDisplayDimensions();
        return displayDensity;
    }

    public static float DisplayDiagonal() {
        CalculateDisplayDimensions();
        return displayDiagonal;
    }

    public static float DisplayHeight() {
        CalculateDisplayDimensions();
        return displayHeight;
    }

    public static float DisplayPPI() {
        CalculateDisplayDimensions();
        return displayPPI;
    }

    public static float DisplayWidth() {
        CalculateDisplayDimensions();
        return displayWidth;
    }

    public static int GetSendResponse() {
        return sendResponse;
    }

    /**
     * Throws a NullPointerException if OnCreate has not run yet, because keyboardWindow is still
     * null.
     */
    public static float KeyboardHeight() {
        return keyboardWindow.getKeyboardHeight();
    }

    public static void OnClose() {
    }

    public static void OnCreate() {
        final Activity activity = BBAndroidGame.AndroidGame().GetActivity();

        keyboardWindow = new KeyboardHeightWindow(activity);

        // mainLayout must be in the activity's current layout; otherwise view is null and post
        // throws.
        final View view = activity.findViewById(R.id.mainLayout);

        // Start the keyboard window from the view's message queue
        view.post(new Runnable() {
            @Override
            public void run() {
                keyboardWindow.start();
            }
        });
    }

    public static void OnDestroy() {
    }

    /**
     * Restarts keyboard measurement after a resume, reusing the window object created in OnCreate.
     */
    public static void OnResume() {
        final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
        final View view = activity.findViewById(R.id.mainLayout);

        // Start the keyboard window from the view's message queue
        view.post(new Runnable() {
            @Override
            public void run() {
                keyboardWindow.start();
            }
        });
    }

    public static void OnSuspend() {
    }

    /**
     * Each safe-area getter recomputes all four insets, so reading all four sides runs four
     * queries.
     */
    public static float SafeAreaBottom() {
        CalculateSafeArea();
        return safeAreaBottom;
    }

    public static float SafeAreaLeft() {
        CalculateSafeArea();
        return safeAreaLeft;
    }

    public static float SafeAreaRight() {
        CalculateSafeArea();
        return safeAreaRight;
    }

    public static float SafeAreaTop() {
        CalculateSafeArea();
        return safeAreaTop;
    }

    /**
     * Returns at once; the composer opens later on the UI thread, so callers poll GetSendResponse
     * until it leaves -1.
     */
    public static void SendEmail(final String emailAddress, final String bcc, final String defaultSubject, final String defaultBody, String context, final boolean isHtml) {
        sendResponse = -1;

        final Activity activity = BBAndroidGame.AndroidGame().GetActivity();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", emailAddress, null));

                    intent.putExtra(android.content.Intent.EXTRA_SUBJECT, defaultSubject);
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, defaultBody);

                    // bcc must be non-null because length() is called on it. An empty string adds
                    // no BCC, and a list such as "first,second" becomes a two-element array.
                    if (bcc.length() > 0) {
                        intent.putExtra(android.content.Intent.EXTRA_BCC, bcc.split(","));
                    }

                    intent.putExtra("exit_on_sent", true);
                    Intent chooser = Intent.createChooser(intent, "Send email invitation...");
                    // Set before launching, so an exception thrown by the launch reaches the catch
                    // and overwrites this with 0.
                    sendResponse = 1;
                    startActivityLogged(activity, chooser);
                } catch (Exception ex) {
                    sendResponse = 0;
                }
            }
        });
    }

    public static void SendText(final String phoneNumbers, final String defaultBody) {
        sendResponse = -1;

        // Numbers are rejoined with semicolons unless the manufacturer is samsung, in which case
        // the commas stay. For example, "111,222" becomes "111;222" on other devices.
        final String sPhoneNumbers = !Build.MANUFACTURER.equalsIgnoreCase("samsung") ? phoneNumbers.replace(",", ";") : phoneNumbers;

        final Activity activity = BBAndroidGame.AndroidGame().GetActivity();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse("sms:" + sPhoneNumbers));
                    sendIntent.putExtra("sms_body", defaultBody);
                    // The body is set under both sms_body and EXTRA_TEXT, so an app reading either
                    // key receives it.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, defaultBody);
                    sendIntent.putExtra("exit_on_sent", true);

                    sendResponse = 1;

                    startActivityLogged(activity, sendIntent);
                } catch (Exception ex) {
                    sendResponse = 0;
                }
            }
        });
    }

    // Logs the call before starting the activity; a null intent is ignored
    private static void startActivityLogged(Activity activity, Intent intent) {
        // The log line is written even when the intent turns out to be null.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Shows the dialog on the UI thread and returns before the user answers. The answer arrives as
     * g_EngineAppOnSystemAlertDone(0) for back-cancel or the neutral button, and as 1 for the OK
     * button.
     */
    public static void SystemAlert(final String title, final String message, final String cancelButton, final String okButton) {
        final Activity activity = BBAndroidGame.AndroidGame().GetActivity();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(message);
                builder.setTitle(title);
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        bb_engineapp.g_EngineAppOnSystemAlertDone(0);
                    }
                });
                builder.setNeutralButton(cancelButton, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int bt) {
                        bb_engineapp.g_EngineAppOnSystemAlertDone(0);
                    }
                });

                // Without an okButton label the dialog has only the neutral button, so the result
                // can only be 0.
                if (okButton != null && !okButton.isEmpty()) {
                    builder.setPositiveButton(okButton, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int bt) {
                            bb_engineapp.g_EngineAppOnSystemAlertDone(1);
                        }
                    });
                }

                AlertDialog alert = builder.create();
                alert.show();
            }
        });
    }
}

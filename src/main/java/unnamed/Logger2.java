/*
 * Routes LogMessage objects to two outputs. The first is the Android console, used when debug is
 * enabled. The second is an asynchronous LogEvent task launched on a shared coroutine scope, used
 * when the message's level passes the severity set by the boot log. logWithDefaults filters its
 * arguments through a bit mask before calling log. isLoggable works out the threshold again on
 * every call, so a change to ConfigManager.h takes effect with the next message.
 */
package unnamed;

import android.util.Log;

import com.solvivo.paymentlinks.config.ConfigManager;
import com.solvivo.paymentlinks.models.BootLogModel;

public final class Logger2 {
    public static final Logger2 INSTANCE = new Logger2();
    /**
     * The scope is built once in the static block from a supervisor handle plus the worker
     * dispatcher, and every LogTask is launched on it.
     */
    public static final CoroutineScope appScope;

    static {
        SupervisorHandle supervisor = Jobs.supervisor();
        DispatcherBase defaultDispatcher = DispatcherHolder.defaultDispatcher;
        appScope = CoroutineScopes.create(Contexts.plus(supervisor, Dispatchers.workerDispatcher));
    }

    // bit 1 drops the message, bit 8 drops the context
    public static void logWithDefaults(Logger2 logger2, LogMessage logMessage, String sourceMethod, String text, LogContext logContext, Throwable throwable, int mask) {
        // For example, mask 30 (16 + 8 + 4 + 2) keeps the message because bit 1 is clear and drops
        // the context because bit 8 is set, while mask 9 (8 + 1) drops both.
        LogMessage message = (mask & 1) != 0 ? null : logMessage;
        LogContext context = (mask & 8) != 0 ? null : logContext;
        logger2.getClass();
        log(message, context);
    }

    public static void log(LogMessage logMessage, LogContext logContext) {
        try {
            if (logMessage != null) {
                String text = logMessage.formatMessage();
                // Console output needs a non-blank formatted text and ConfigManager.b reporting
                // debug; this check is independent of the send check below.
                if (text != null && !StringChecks.isBlank(text)) {
                    if (ConfigManager.b.isDebugEnabled()) {
                        String message = logMessage.formatMessage();
                        int level = logMessage.level;
                        // Levels map as follows: 3 is a warning, 1 and 2 are errors, 4 and 0 are
                        // info, and any other level goes to debug.
                        if (level == 3) {
                            Log.w("AC_Logger", message, null);
                        } else if (level == 1 || level == 2) {
                            Log.e("AC_Logger", message, null);
                        } else if (level == 4 || level == 0) {
                            Log.i("AC_Logger", message, null);
                        } else {
                            Log.d("AC_Logger", message, null);
                        }
                    }
                }
            }
            // Sending is decided separately from console output, so a message can be sent without
            // being printed, and printed without being sent.
            if (isLoggable(logMessage)) {
                // The context code is boxed and stays null when no context was passed, and the
                // trace id is read at the moment the event is built.
                Integer code = logContext != null ? Integer.valueOf(logContext.code) : null;
                String traceId = ConfigManager.b.getTraceId();
                LogEvent event = new LogEvent(logMessage, code, traceId);
                // The task runs on appScope, so log returns before the event has been handled.
                Coroutines.launch(Logger2.appScope, null, null, new LogTask(event, null, 2), 3);
            }
        } catch (Exception e) {
            // logging must never break the caller
        }
    }

    /**
     * Returns true only for a message with a non-blank summary whose level is at or below the
     * threshold. Lower numbers are more severe here: fatal is 1, error 2, warning 3 and info 4.
     */
    public static boolean isLoggable(LogMessage logMessage) {
        if (logMessage != null) {
            String summary = (String) logMessage.summary;
            if (summary != null && !StringChecks.isBlank(summary)) {
                int level = logMessage.level;
                BootLogModel bootLog = ConfigManager.h;
                int threshold;
                // Having no boot log, no severity, "none" or an unrecognised string all give a
                // threshold of 0, which only levels of 0 or below pass.
                if (bootLog != null) {
                    String severity = bootLog.getSeverity();
                    if (severity != null) {
                        // Each case is confirmed with equals, so any other string that shares a
                        // hash also ends up at threshold 0.
                        switch (severity.hashCode()) {
                            case 3237038:
                                if (!severity.equals("info")) {
                                    threshold = 0;
                                    break;
                                }
                                threshold = 4;
                                break;
                            case 3387192: {
                                severity.equals("none");
                                threshold = 0;
                                break;
                            }
                            case 96784904:
                                if (!severity.equals("error")) {
                                    threshold = 0;
                                    break;
                                }
                                threshold = 2;
                                break;
                            case 97203460:
                                if (!severity.equals("fatal")) {
                                    threshold = 0;
                                    break;
                                }
                                threshold = 1;
                                break;
                            case 1124446108:
                                if (!severity.equals("warning")) {
                                    threshold = 0;
                                    break;
                                }
                                threshold = 3;
                                break;
                            default:
                                threshold = 0;
                                break;
                        }
                    } else {
                        threshold = 0;
                    }
                } else {
                    threshold = 0;
                }
                // For example, severity "warning" gives a threshold of 3, so an error at level 2
                // is sent while an info message at level 4 is not.
                if (level <= threshold) {
                    return true;
                }
            }
        }
        return false;
    }
}

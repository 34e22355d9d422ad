package unnamed

import android.util.Log

/** Error reporting that never throws; the caller decides what follows. */
object ErrorLog {
    @JvmStatic
    fun error(message: String) {
        Log.e("ErrorLog", message)
    }
}

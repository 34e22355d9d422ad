package unnamed

import android.util.Log

/** Error reporting that never throws; the caller decides what follows. */
object z40 {
    @JvmStatic
    fun n(message: String) {
        Log.e("z40", message)
    }
}

/*
 * Walks the pending z00 entries held in requests and asks each entry's responder view to bring a
 * computed rectangle on screen.
 */
package unnamed

import android.graphics.Rect

class VisibleRegionRequester {
    /**
     * Starts with capacity 16 and size 0; only the first d slots hold live entries.
     */
    val requests: z83 = z83().also {
        it.b = arrayOfNulls<z00>(16)
        it.d = 0
    }

    suspend fun requestVisibleRegions() {
        val size = requests.d
        if (size <= 0) {
            return
        }
        val elements = requests.b
        val rect: gw3? = null
        for (i in 0 until size) {
            val request = elements[i] as z00
            val node = request.d
            if (node != null && (node as pl2).U()) {
                // rect is fixed at null, so bounds are computed again for every request.
                val bounds = rect ?: r5.d(ud3.b, n35.G(node.d))
                val responder = request.c ?: request.b
                val target = bounds.e(mf2.A(node))
                // Float edges are truncated toward zero. immediate is false, so the view may
                // scroll gradually instead of jumping.
                responder.a.requestRectangleOnScreen(
                    Rect(target.a.toInt(), target.b.toInt(), target.c.toInt(), target.d.toInt()),
                    false
                )
            }
        }
    }
}

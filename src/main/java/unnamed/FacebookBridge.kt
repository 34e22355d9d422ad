/*
 * Bundles several unrelated small behaviours into one class, and each instance is told apart by
 * kind. It holds interface callbacks that return fixed or delegated values, a kind-selected value
 * source in zza, and one step of a character-to-codeword encoder in h. It also looks up package
 * signatures, runs a short bind-and-send exchange with an external service, and locks a file with
 * backoff. The encoder step keeps no state of its own: it reads message d at cursor a of the ne1
 * it is given and writes output through its e. sendToReceiverService depends on
 * findReceiverServiceIntent to choose the target and must unbind whatever it binds. The companion
 * holds preset instances for kinds 0 to 3 and 14 to 21, plus small factory helpers.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.RemoteException
import androidx.core.graphics.Insets
import com.google.android.gms.internal.measurement.zzags
import com.google.android.gms.internal.measurement.zzagy
import com.google.android.gms.internal.measurement.zzahz
import com.google.android.gms.internal.measurement.zzair
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileLock
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

/**
 * Shared implementation of several small callbacks; [kind] selects what [zza] and [toString] return.
 */
open class FacebookBridge : qc1, ko0, dc0, ke1, jd3, uk1, ml2, qd4, sz5 {
    /**
     * Returns its argument unchanged, so this instance applies no transformation.
     */
    override fun f(f: Float): Float {
        return f
    }

    /**
     * Accepts every target, whatever its state.
     */
    override fun j(target: il2): Boolean {
        return true
    }

    /**
     * Creates a new empty set on each call, so callers never share one.
     */
    override fun n() = LinkedHashSet<Any>()

    override fun b() = 1

    /**
     * Casts target to jn3 and then its c to nn3; any other runtime type throws ClassCastException.
     */
    override fun c(target: ll2) {
        ((target as jn3).c as nn3).y()
    }

    override fun d(target: il2, position: Long, output: o22, flag: Boolean, otherFlag: Boolean) {
        target.m(position, output, flag, otherFlag)
    }

    /**
     * Uses the same cast chain as c, but returns what y() produces.
     */
    override fun g(target: ll2) = ((target as jn3).c as nn3).y()

    /**
     * Kinds 17 to 19 narrow their result to Int. Every kind outside 14 to 20, including the preset
     * kinds 0 to 3 and 21, falls through to zzahz.zza().
     */
    override fun zza(): Any {
        return when (kind) {
            14 -> zzagy.zzb()
            15 -> zzags.zzp()
            16 -> zzags.zzah()
            17 -> zzags.zzv().toInt()
            18 -> zzags.zzal().toInt()
            19 -> zzags.zzx().toInt()
            20 -> zzair.zzb()
            else -> zzahz.zza()
        }
    }

    /**
     * direction and scale are never read, so the result depends only on size.
     */
    override fun a(size: Long, direction: zk2, scale: u51): dp4 {
        return fg3(r5.d(ud3.b, size))
    }

    constructor(kind: Int) : super() {
        this.kind = kind
    }

    @JvmField
    val kind: Int

    /**
     * state must be an ax1, or the cast throws before anything is stored.
     */
    override fun e(scope: m32, state: rs4) {
        scope.f.f(u42.k, s41(state as ax1, null, 3))
    }

    override fun h(state: ne1) {
        val message = state.d
        // Local scan cursor; state.a itself does not move while the run is counted.
        var position = state.a
        val length = message.length
        // Counts the run of consecutive characters from state.a that pass xi.b0, stopping at the
        // first one that fails or at the end of the message.
        var digitCount = 0
        if (position < length) {
            var ch = message[position]
            while (xi.b0(ch) && position < length) {
                digitCount++
                position++
                if (position < length) {
                    ch = message[position]
                }
            }
        }
        if (digitCount >= 2) {
            // Two consecutive digits are packed into a single codeword.
            val first = message[state.a]
            val second = message[state.a + 1]
            if (!xi.b0(first) || !xi.b0(second)) {
                throw IllegalArgumentException("not digits: $first$second")
            }
            // Example: "47" gives 7 + 4 * 10 + 130 = 177, and the cursor then skips both
            // characters.
            state.e(((second - '0') + (first - '0') * 10 + 130).toChar())
            state.a += 2
            return
        }

        val current = state.a()
        // xi.f0 looks ahead from the cursor to choose the mode for the next codewords.
        val newMode = xi.f0(message, state.a, 0)

        when (newMode) {
            // Mode 0 writes the current character and consumes exactly one input position.
            0 -> {
                // When xi.c0 accepts the character, two codewords go out, a marker and then code
                // minus 127, so code 200 becomes 73. Otherwise code plus 1 is written, so 'A' (65)
                // becomes 66.
                if (xi.c0(current)) {
                    state.e('\u00eb')
                    state.e((current.code - 127).toChar())
                } else {
                    state.e((current.code + 1).toChar())
                }
                state.a++
            }
            // Modes 1 to 5 emit one marker codeword and record the mode in state.b without
            // consuming input, so the next call continues under that mode.
            1 -> {
                state.e('\u00e6')
                state.b = 1
            }
            2 -> {
                state.e('\u00ef')
                state.b = 2
            }
            3 -> {
                state.e('\u00ee')
                state.b = 3
            }
            4 -> {
                state.e('\u00f0')
                state.b = 4
            }
            5 -> {
                state.e('\u00e7')
                state.b = 5
            }
            else -> throw IllegalStateException("Illegal mode: $newMode")
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 11 has a custom name; every other kind uses the inherited text.
            11 -> "RectangleShape"
            else -> super.toString()
        }
    }

    override fun get(): Any {
        return lx4.a
    }

    /** Get the signatures embedded in the given app package. */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // PackageInfo.signatures may be null. NameNotFoundException propagates when the package is
        // not installed.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Returns 0 when ip0.a already holds this or on any Throwable, 1 after a binder arrives, 2
     * when no intent or no binder is found, and 3 when the bind is refused, the wait is
     * interrupted or the remote call fails.
     */
    fun sendToReceiverService(title: Int, body: String, buttonTitles: List<*>): Int {
        if (ip0.a.contains(this)) {
            return 0
        }
        try {
            val context = com.facebook.x.a()
            val intent = findReceiverServiceIntent(context) ?: return 2
            val connection = vy3()
            // Flag 1 is Context.BIND_AUTO_CREATE.
            if (!context.bindService(intent, connection, 1)) {
                return 3
            }
            var result = 2
            try {
                // Waits at most five seconds. The await result is not checked, so on timeout the
                // binder stays null and the result stays 2.
                connection.b.await(5L, TimeUnit.SECONDS)
                val binder = connection.c
                if (binder != null) {
                    val service = b72.F(binder)
                    val bundle = uy3.b(title, body, buttonTitles)
                    // The result becomes 1 whenever a binder arrived, even if uy3.b returns no
                    // bundle and nothing is sent.
                    if (bundle != null) {
                        (service as a72).F(bundle)
                        bundle.toString()
                    }
                    result = 1
                }
            } catch (e: InterruptedException) {
                result = 3
            } catch (e: RemoteException) {
                result = 3
            } finally {
                // Unbinds on every path after a successful bind, including the exception paths.
                context.unbindService(connection)
            }
            return result
        } catch (th: Throwable) {
            ip0.a(this, th)
            return 0
        }
    }

    /**
     * Prefers the first package and falls back to the second. Each must both resolve the service
     * and pass com.facebook.internal.s.a. Returns null when neither does, when packageManager is
     * null, or on any Throwable.
     */
    fun findReceiverServiceIntent(context: Context): Intent? {
        if (ip0.a.contains(this)) {
            return null
        }
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val intent = Intent("ReceiverService")
                intent.setPackage("com.facebook.katana")
                if (packageManager.resolveService(intent, 0) != null &&
                    com.facebook.internal.s.a(context, "com.facebook.katana")
                ) {
                    return intent
                }
                val fallbackIntent = Intent("ReceiverService")
                fallbackIntent.setPackage("com.facebook.wakizashi")
                if (packageManager.resolveService(fallbackIntent, 0) != null &&
                    com.facebook.internal.s.a(context, "com.facebook.wakizashi")
                ) {
                    return fallbackIntent
                }
            }
        } catch (th: Throwable) {
            ip0.a(this, th)
            return null
        }
        return null
    }

    companion object {

        @JvmField
        var cachedFlag: Boolean? = null

        @JvmField
        var sharedInstance: FacebookBridge? = null

        @JvmField
        val INSTANCE_0 = FacebookBridge(0)

        @JvmField
        val INSTANCE_1 = FacebookBridge(1)

        @JvmField
        val INSTANCE_2 = FacebookBridge(2)

        @JvmField
        val INSTANCE_3 = FacebookBridge(3)

        @JvmField
        val INSTANCE_14 = FacebookBridge(14)

        @JvmField
        val INSTANCE_15 = FacebookBridge(15)

        @JvmField
        val INSTANCE_16 = FacebookBridge(16)

        @JvmField
        val INSTANCE_17 = FacebookBridge(17)

        @JvmField
        val INSTANCE_18 = FacebookBridge(18)

        @JvmField
        val INSTANCE_19 = FacebookBridge(19)

        @JvmField
        val INSTANCE_20 = FacebookBridge(20)

        @JvmField
        val INSTANCE_21 = FacebookBridge(21)

        @JvmStatic
        fun createHandler(type: Int, op: String): he {
            return he(type, op)
        }

        @JvmStatic
        fun createInsetsSpec(valueOf: Int, wrap: String): v95 {
            // valueOf is not read: the insets are always Insets.NONE, and wrap is passed through.
            return v95(dp4.z(Insets.NONE), wrap)
        }

        /** Locks the file, retrying with a doubling delay while the lock reports a deadlock. */
        @JvmStatic
        @Throws(IOException::class)
        suspend fun lockFileWithRetry(fos: FileOutputStream): FileLock {
            // Backoff trace: waits of 10, 20, 40 and so on up to 40960 ms, which is 13 waits and
            // about 82 s in total. After doubling to 81920 the loop ends, and one last attempt
            // runs whose IOException propagates.
            var delayMillis = 10L

            while (delayMillis <= 60000L) {
                try {
                    // Requests an exclusive lock over the whole file range from offset 0.
                    // FileChannel.lock blocks the calling thread until it is granted.
                    return fos.channel.lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    val message = e.message
                    // Only the deadlock message is retried. A null message or any other text is
                    // rethrown at once.
                    if (message == null || !message.contains("Resource deadlock would occur")) {
                        throw e
                    }
                    delay(delayMillis)
                    delayMillis *= 2
                }
            }
            return fos.channel.lock(0L, Long.MAX_VALUE, false)
        }
    }
}

/*
 * Runs one of several unrelated jobs, numbered 0 to 23, as a coroutine body. caseIndex picks both
 * the job and the type that target must have. invoke is the entry point: it builds a fresh task
 * bound to the same target and completion (through create, or directly for case 2) and runs
 * invokeSuspend(Unit) on it at once. create casts target to the type its case expects, so a wrong
 * target fails with ClassCastException before any work runs. invokeSuspend rethrows a failed
 * resumption result first, then performs the chosen job on target.
 */
package unnamed

import android.util.Base64
import com.moloco.sdk.acm.services.ApplicationLifecycleObserver
import com.moloco.sdk.internal.MolocoLogger
import com.unity3d.mediation.LevelPlay
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import okio.Okio
import org.json.JSONObject

/** Coroutine body that runs one of several small tasks, chosen by [caseIndex], on [target]. */
class ResumableTask(
    @JvmField val target: Any?,
    completion: TaskContinuation?,
    @JvmField val caseIndex: Int,
) : SuspendLambdaBase(2, completion), BinaryFunction {

    /**
     * Ignores value and returns a new task with the same target and caseIndex and with completion
     * as its continuation. The cast checks target against the type for that case; for example,
     * caseIndex 22 requires a File. Cases 15 and 17 share one target type, as do cases 7 and 20.
     * The else branch takes 23, and any other index, as a DownloadStorage.
     */
    override fun create(value: Any?, completion: TaskContinuation): TaskContinuation {
        return when (this.caseIndex) {
            0 -> ResumableTask(target as Callable<*>, completion, 0)
            1 -> ResumableTask(target as JournalDiskCache, completion, 1)
            2 -> ResumableTask(target as BootFlowCollector, completion, 2)
            3 -> ResumableTask(target as ReceiverScope, completion, 3)
            4 -> ResumableTask(target as ViewRequestManager, completion, 4)
            5 -> ResumableTask(target as com.moloco.sdk.acm.eventprocessing.h, completion, 5)
            6 -> ResumableTask(target as ApplicationLifecycleObserver, completion, 6)
            7 -> ResumableTask(target as com.facebook.login.p, completion, 7)
            8 -> ResumableTask(target as String, completion, 8)
            9 -> ResumableTask(target as com.moloco.sdk.internal.error.crash.b, completion, 9)
            10 -> ResumableTask(target as com.moloco.sdk.internal.error.crash.j, completion, 10)
            11 -> ResumableTask(target as com.moloco.sdk.internal.ilrd.n, completion, 11)
            12 -> ResumableTask(target as com.moloco.sdk.internal.services.init.g, completion, 12)
            13 -> ResumableTask(target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l0, completion, 13)
            14 -> ResumableTask(target as com.moloco.sdk.internal.p0, completion, 14)
            15 -> ResumableTask(target as io.bidmachine.nativead.tasks.d, completion, 15)
            16 -> ResumableTask(target as io.bidmachine.nativead.tasks.h, completion, 16)
            17 -> ResumableTask(target as io.bidmachine.nativead.tasks.d, completion, 17)
            18 -> ResumableTask(target as io.bidmachine.rendering.internal.adform.a, completion, 18)
            19 -> ResumableTask(target as io.bidmachine.rendering.internal.b, completion, 19)
            20 -> ResumableTask(target as com.facebook.login.p, completion, 20)
            21 -> ResumableTask(target as io.bidmachine.rendering.internal.controller.z, completion, 21)
            22 -> ResumableTask(target as File, completion, 22)
            else -> ResumableTask(target as DownloadStorage, completion, 23)
        }
    }

    /**
     * Starts the job without suspending: each branch builds a fresh task and runs
     * invokeSuspend(Unit) on it immediately. Branches written as blocks return Unit whatever
     * invokeSuspend gave back. The others (0–3, 8, 10, 13, 18 and 19) pass that value to the
     * caller; for example, case 0 returns the Callable's result. scope is only forwarded to
     * create, which ignores it.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return when (this.caseIndex) {
            0 -> (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
            1 -> (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
            // Builds the task directly instead of through create, giving the same task that create
            // would build for case 2.
            2 -> ResumableTask(target as BootFlowCollector, completion as TaskContinuation, 2).invokeSuspend(Unit)
            3 -> (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
            4 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            5 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            6 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            7 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            8 -> (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
            9 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            10 -> (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
            11 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            12 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            13 -> (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
            14 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            15 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            16 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            17 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            18 -> (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
            19 -> (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
            20 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            21 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            22 -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
            else -> {
                (create(scope, completion as TaskContinuation) as ResumableTask).invokeSuspend(Unit)
                Unit
            }
        }
    }

    /**
     * Every branch calls throwOnFailure first, so a failed resumption result is rethrown before
     * any side effect. Each branch returns its own result: Unit, a computed value or null.
     */
    override fun invokeSuspend(result: Any?): Any? {
        return when (this.caseIndex) {
            // Returns whatever the Callable returns; an exception it throws propagates to the
            // caller.
            0 -> {
                ResultChecks.throwOnFailure(result)
                (target as Callable<*>).call()
            }
            1 -> {
                ResultChecks.throwOnFailure(result)
                val sr = (target as JournalDiskCache)
                // Holding the cache's monitor keeps the trim and the rebuild from interleaving
                // with any other block synchronized on the same cache.
                synchronized(sr) {
                    // Does nothing to a cache that is not yet initialized or is already closed.
                    if (!sr.initialized || sr.closed) return Unit
                    // A trim failure is recorded in a flag instead of being thrown, so the rebuild
                    // check still runs.
                    try { sr.trimToSize() } catch (_: IOException) { sr.mostRecentTrimFailed = true }
                    try {
                        // The journal is rebuilt only once the operation count reaches the
                        // threshold: a count of 1999 skips the rebuild, and 2000 rebuilds.
                        if (sr.operationsSinceRewrite >= 2000) sr.rebuildJournal()
                    } catch (_: IOException) {
                        sr.mostRecentRebuildFailed = true
                        // After a failed rebuild, the writer becomes a buffered blackhole sink
                        // that discards every byte. The writer stays usable, but nothing more
                        // reaches the journal.
                        sr.journalWriter = Okio.buffer(Okio.blackhole())
                    }
                }
                return Unit
            }
            2 -> {
                ResultChecks.throwOnFailure(result)
                // Wires a log-event upload: a function reference to postLogEvent is adapted into a
                // callable and applied to the collector in target, and the resulting value is
                // wrapped in a BootCollector.
                val api = LogEventApi.INSTANCE
                // The method name and JVM descriptor strings describe the referenced method and
                // must match its real signature.
                val vx = BootFunctionReference(
                    1,
                    api,
                    LogEventApi::class.java,
                    "postLogEvent",
                    "postLogEvent(Lcom/solvivo/paymentlinks/network/data/dto/request/LogEventRequestDTO;)Lkotlinx/coroutines/flow/Flow;",
                    0,
                    10,
                )
                val bf = BootFlowAdapter(4, vx)
                val p = bf.call(target as BootFlowCollector)
                val collector = BootCollector(p)
                val callbacks = LogEventCallbacks.INSTANCE
                // The load, success and fail handlers all point at LogEventCallbacks, each through
                // its own reference carrying its own signature string.
                collector.onLoad = BootFunctionReference(
                    1, callbacks, LogEventCallbacks::class.java, "onLogLoad",
                    "onLogLoad(Lcom/solvivo/paymentlinks/network/data/HttpRequest;)V", 0, 1,
                )
                collector.onSuccess = BootFunctionReference(
                    1, callbacks, LogEventCallbacks::class.java, "onLogSuccess", "onLogSuccess(Lkotlin/Unit;)V", 0, 2,
                )
                collector.onFail = BootFunctionReference(
                    1, callbacks, LogEventCallbacks::class.java, "onLogFail",
                    "onLogFail(Lcom/solvivo/paymentlinks/models/InternalSdkError;)V", 0, 3,
                )
                // All three handlers are attached before start runs the collector in the
                // callbacks' scope; start's return value becomes this case's result.
                collector.start(LogEventCallbacks.scope)
            }
            3 -> {
                ResultChecks.throwOnFailure(result)
                // Returns the target itself once the cast succeeds.
                target as ReceiverScope
            }
            4 -> {
                ResultChecks.throwOnFailure(result)
                val lc = (target as ViewRequestManager)
                // Tears down the current request if there is one: it cancels f with a null cause,
                // then removes the view target (when set) and the request itself as observers of
                // e.
                val lr = lc.currentRequest
                if (lr != null) {
                    val ar = lr.e
                    lr.f.cancel(null)
                    val viewTarget = lr.d
                    if (viewTarget != null) ar.removeObserver(viewTarget)
                    ar.removeObserver(lr)
                }
                // Cleared even when there was no request, so currentRequest is null after this
                // case.
                lc.currentRequest = null
                return Unit
            }
            5 -> {
                ResultChecks.throwOnFailure(result)
                // Casts the nested field a to its concrete type and calls a() on it.
                val c = ((target as com.moloco.sdk.acm.eventprocessing.h).a as com.moloco.sdk.acm.eventprocessing.c)
                c.a()
                return Unit
            }
            6 -> {
                ResultChecks.throwOnFailure(result)
                // Calls a() on the observer's b_3 field.
                val ld = (target as ApplicationLifecycleObserver).b_3
                ld.a()
                return Unit
            }
            7 -> {
                ResultChecks.throwOnFailure(result)
                val g = (target as com.facebook.login.p)
                val flag = g.e_3 as AtomicBoolean
                // compareAndSet lets only the first run register. That run flips the flag from
                // false to true, logs and adds the observer. Any later run sees true and skips, so
                // this path never adds the observer twice.
                if (flag.compareAndSet(false, true)) {
                    com.moloco.sdk.acm.services.b.b("ApplicationLifecycleObserver", "Start observing application lifecycle events")
                    (g.c as AdSlot).addObserver(g.d_3 as ApplicationLifecycleObserver)
                }
                return Unit
            }
            8 -> {
                ResultChecks.throwOnFailure(result)
                // Reads the "exp" claim from the token's Base64 payload segment.
                try {
                    // Example: for "k:h.p.s", the colon split gives "h.p.s" and the dot split
                    // gives "p", which is then Base64-decoded with default flags and parsed as
                    // JSON.
                    val s = target as String
                    val seg = StringSplits.splitByChars(s, charArrayOf(':'))[1] as String
                    val p = StringSplits.splitByStrings(seg, arrayOf("."), 0, 6)[1] as String
                    val dec = Base64.decode(p, 0)
                    val txt = ByteStrings.decodeToString(dec)
                    // getLong throws when exp is missing or not numeric, and that exception lands
                    // in the catch below.
                    val ts = JSONObject(txt).getLong("exp")
                    val a = com.moloco.sdk.internal.bidtoken.a(ts)
                    com.moloco.sdk.internal.q0(a)
                } catch (ex: Exception) {
                    // Any failure (no ':' or '.', invalid Base64, invalid JSON) becomes a message
                    // passed on with -1, so nothing escapes this case.
                    val msg = ex.toString()
                    val p = com.moloco.sdk.internal.z(msg, -1)
                    com.moloco.sdk.internal.p0(p)
                }
            }
            9 -> {
                ResultChecks.throwOnFailure(result)
                val sc = (target as com.moloco.sdk.internal.error.crash.b)
                // Installation is skipped while c already holds a saved handler. Otherwise the
                // handler that was default before is saved into c first, and only then is the
                // wrapper, which receives sc, made the default.
                if (sc.c == null) {
                    sc.c = Thread.getDefaultUncaughtExceptionHandler()
                    Thread.setDefaultUncaughtExceptionHandler(com.moloco.sdk.internal.error.crash.a(sc))
                }
                return Unit
            }
            10 -> {
                ResultChecks.throwOnFailure(result)
                // Resolves j's provider through a() and returns its field b when the result is a
                // k; otherwise it returns null.
                val pr = (target as com.moloco.sdk.internal.error.crash.j).j
                val y = (pr as com.moloco.sdk.internal.services.n).a()
                val vd = (y as? com.moloco.sdk.internal.services.k)
                vd?.b
            }
            11 -> {
                ResultChecks.throwOnFailure(result)
                val sp = (target as com.moloco.sdk.internal.ilrd.n)
                // Reads the lazily built provider list and handles each provider in list order.
                val lp = (sp.e as LazyValue).value as List<com.moloco.sdk.internal.ilrd.provider.c>
                for (pubProvider in lp) {
                    val state = when (pubProvider.a) {
                        0 -> pubProvider.d.value as ObservableState
                        else -> pubProvider.d.value as ObservableState
                    }
                    // The state decides the action: a p state only logs its message, an r state
                    // triggers a subscribe attempt, a q state is left alone, and any other state
                    // ends the case.
                    when (val listener = state.value as com.moloco.sdk.internal.ilrd.s) {
                        is com.moloco.sdk.internal.ilrd.p -> {
                            MolocoLogger.warn(
                                "IlrdService",
                                "Failed to subscribe to " + com.bytedance.sdk.openadsdk.core.a.v(pubProvider.a()) +
                                    " ILRD: " + listener.a
                            )
                        }
                        is com.moloco.sdk.internal.ilrd.r -> {
                            val kind = pubProvider.a
                            var o: Any? = null
                            // The subscribe runs under the provider's monitor and writes its
                            // outcome into the provider's state: a failure becomes p with the
                            // error text, and success becomes q.a.
                            synchronized(pubProvider) {
                                when (kind) {
                                    0 -> {
                                        // Kind 0 subscribes through the provider's own b(), whose
                                        // return value may be a failure result.
                                        o = pubProvider.b()
                                        val fail = ResultValues.exceptionOrNull(o)
                                        if (fail != null) {
                                            pubProvider.f.updateState(null, com.moloco.sdk.internal.ilrd.p(fail.toString()))
                                        }
                                        if (o !is ResultFailure) {
                                            pubProvider.f.updateState(null, com.moloco.sdk.internal.ilrd.q.a)
                                        }
                                    }
                                    else -> {
                                        o = Unit
                                        // Other kinds register an impression-data listener. A
                                        // thrown Throwable is caught and turned into a
                                        // ResultFailure, so it follows the same path as a kind 0
                                        // failure.
                                        val attempt: Any? = try {
                                            LevelPlay.addImpressionDataListener(com.moloco.sdk.internal.ilrd.provider.e(pubProvider))
                                            o
                                        } catch (e: Throwable) {
                                            ResultFailure(e)
                                        }
                                        val attemptFail = ResultValues.exceptionOrNull(attempt)
                                        if (attemptFail != null) {
                                            o = ResultFailure(attemptFail)
                                        }
                                        val fail = ResultValues.exceptionOrNull(o)
                                        if (fail != null) {
                                            pubProvider.f.updateState(null, com.moloco.sdk.internal.ilrd.p(fail.toString()))
                                        }
                                        if (o !is ResultFailure) {
                                            pubProvider.f.updateState(null, com.moloco.sdk.internal.ilrd.q.a)
                                        }
                                    }
                                }
                            }
                            // The warning is logged after the monitor is released, using the same
                            // outcome o.
                            val fail2 = ResultValues.exceptionOrNull(o)
                            if (fail2 != null) {
                                MolocoLogger.warn(
                                    "IlrdService",
                                    "Failed to subscribe to " + com.bytedance.sdk.openadsdk.core.a.v(pubProvider.a()) +
                                        " ILRD: " + fail2
                                )
                            }
                            // Only a successful subscribe records the provider in f and launches
                            // collection of its event source in sp.b's scope. A ResumableBlock for
                            // sp handles each item.
                            if (o !is ResultFailure) {
                                (sp.f as MutableSet<Any?>).add(pubProvider)
                                val r = when (pubProvider.a) {
                                    0 -> pubProvider.e.value as EventSource
                                    else -> pubProvider.e.value as EventSource
                                }
                                val cmp = ResumableBlock(sp, null, 11)
                                Flows.launchIn(FlowOnEach(r, cmp, 2), sp.b as LaunchScope)
                            }
                        }
                        is com.moloco.sdk.internal.ilrd.q -> {
                        }
                        else -> {
                            // An unrecognized state calls b() and returns null at once, so
                            // providers later in the list are not processed.
                            io.bidmachine.d.b()
                            return null
                        }
                    }
                }
                return Unit
            }
            12 -> {
                ResultChecks.throwOnFailure(result)
                val g = (target as com.moloco.sdk.internal.services.init.g)
                // Removes every entry through edit().clear() and commits; the case returns Unit
                // whatever commit reports.
                g.a.edit().clear().commit()
                return Unit
            }
            13 -> {
                ResultChecks.throwOnFailure(result)
                val h = (target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.l0)
                // Resolves a value from d_3.a, stores it in h.h, logs it and returns it as this
                // case's result.
                val r0 = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.r0.a(h.d_3.a)
                h.h = r0
                MolocoLogger.debug("AggregatedFullscreenAd", "Native ad resolved creativeType: $r0")
                return r0
            }
            14 -> {
                ResultChecks.throwOnFailure(result)
                // Does no work beyond the failure check.
                return Unit
            }
            15 -> {
                ResultChecks.throwOnFailure(result)
                val t = (target as io.bidmachine.nativead.tasks.d)
                val h = (t.h as io.bidmachine.media3.exoplayer.source.chunk.c)
                // Removes the task from the queue's list before calling update(), so update sees
                // the list without it. A CopyOnWriteArrayList allows this removal while other code
                // iterates the list.
                val sr = (h.d_3 as TaskQueue)
                (sr.tasks as CopyOnWriteArrayList<Any?>).remove(t)
                sr.update()
                return Unit
            }
            16 -> {
                ResultChecks.throwOnFailure(result)
                val g = (target as io.bidmachine.nativead.tasks.h)
                // Passes the task itself to d.b.
                g.d.b(g)
                return Unit
            }
            17 -> {
                ResultChecks.throwOnFailure(result)
                // Same target type as case 15, but the task is handed to f on h instead of being
                // removed from a list.
                val t = (target as io.bidmachine.nativead.tasks.d)
                (t.h as io.bidmachine.nativead.tasks.i).f(t)
                return Unit
            }
            18 -> {
                ResultChecks.throwOnFailure(result)
                val ld = (target as io.bidmachine.rendering.internal.adform.a)
                // Returns the result of q().
                ld.q()
            }
            19 -> {
                ResultChecks.throwOnFailure(result)
                val ld = (target as io.bidmachine.rendering.internal.b)
                // Returns field e.
                ld.e
            }
            20 -> {
                ResultChecks.throwOnFailure(result)
                val g = (target as com.facebook.login.p)
                // Calls a() on each value the loop reaches, then clears the map.
                val map = g.e_3 as ConcurrentHashMap<*, *>
                for (entry in map.entries) {
                    val l = entry.value as io.bidmachine.rendering.internal.animation.a
                    l.a()
                }
                (g.e_3 as ConcurrentHashMap<*, *>).clear()
                return Unit
            }
            21 -> {
                ResultChecks.throwOnFailure(result)
                val c = (target as io.bidmachine.rendering.internal.controller.z)
                val b = c.p_2
                val s = c.c_3
                val v = c.t().b.d
                // An empty part list fails the phase immediately with code 3.
                if (v.isEmpty()) {
                    c.d(io.bidmachine.ads.networks.gam_dynamic.e("AdPhase does not contain any ads part", 3))
                } else {
                    when {
                        // At most one branch runs. If s.b() holds, c.d_3.b(c) is called only when
                        // s.c(true) also holds. Otherwise, if s.d() holds, the three lists are
                        // filled. If neither holds, nothing happens.
                        s.b() -> {
                            if (s.c(true)) {
                                c.d_3.b(c)
                            }
                        }
                        s.d() -> {
                            val g1 = io.bidmachine.rendering.internal.controller.i(c, 0)
                            // Mapped parts are appended to p_2 first. If p_2 is still empty
                            // afterwards, the case reports that no supported ads were found and
                            // skips the other two lists.
                            b.addAll(c.b(v, g1))
                            if (b.isEmpty()) {
                                c.d(io.bidmachine.ads.networks.gam_dynamic.e("No supported ads found for the given parameters", 3))
                            } else {
                                val e = c.t().b.e
                                val rec = io.bidmachine.rendering.internal.controller.i(c, 1)
                                // The e items are mapped into q through c.b, using an i built with
                                // 1, where v used 0.
                                c.q.addAll(c.b(e, rec))
                                val f = c.t().b.f
                                val r = c.r
                                // Capacity is f's size when f is a Collection, else 10. Each f
                                // item is paired with c.a of its a field, and the mapped items are
                                // appended to r in f's order.
                                val list3 = CollectionSizes.sizeOrDefault(f, 10)
                                val dest3 = ArrayList<Any?>(list3)
                                for (prov in f) {
                                    val a = c.a(prov.a)
                                    val mapped = io.bidmachine.rendering.internal.i(prov, a)
                                    dest3.add(mapped)
                                }
                                r.addAll(dest3)
                            }
                        }
                    }
                }
                return Unit
            }
            22 -> {
                ResultChecks.throwOnFailure(result)
                val f = (target as File)
                // Passes the file to o.n and returns Unit.
                com.facebook.appevents.o.n(f)
                return Unit
            }
            else -> {
                ResultChecks.throwOnFailure(result)
                // trace goes to the matcher and later to the log message built at the end of this
                // case.
                val trace = CountRef()
                val storage = target as DownloadStorage
                val directory = storage.directory as File?
                val matcher = FileMatcher(trace, 28)
                // Scans only when the storage has a directory and o.o accepts it. listFiles
                // returns null for a non-directory or on an I/O error, and then no file is passed
                // on.
                if (directory != null && com.facebook.appevents.o.o(directory)) {
                    try {
                        val files = directory.listFiles()
                        if (files != null) {
                            for (file in files) {
                                // Each non-null file that the matcher accepts is passed to o.n.
                                // Any Throwable during the scan is swallowed, so one failing file
                                // ends the scan without failing the case.
                                if (file != null && matcher.invoke(file) as Boolean) {
                                    com.facebook.appevents.o.n(file)
                                }
                            }
                        }
                    } catch (_: Throwable) {}
                }
                (storage.logger as io.bidmachine.util.log.b).c("DownloadManager", io.bidmachine.util.cache.i(trace, 1))
                // The log line above is written even when the directory was null or the scan
                // threw.
                return Unit
            }
        }
    }
}

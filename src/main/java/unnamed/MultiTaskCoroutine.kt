/*
 * Runs seventeen unrelated coroutine bodies from one suspend-lambda class, choosing the body by
 * the integer kind. Each instance stores up to three captured values in target, argument and
 * createLoadTimeoutTask, and their types depend on kind. Control goes invoke → create →
 * invokeSuspend: create builds a fresh instance with the same captured values, and for some kinds
 * it stores the lambda's receiver in target; invokeSuspend then runs the branch for that kind. The
 * bodies cover several jobs: submitting a pending task, notifying ad listeners, writing
 * SharedPreferences, launching the video activity, reading XML tag text, routing companion
 * results, resolving controller objects by id, filtering events during animations, decoding
 * images, loading resources and reading or writing cache metadata files. Every cast in create and
 * invokeSuspend must match the values each kind was built with, or a ClassCastException is thrown.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri

import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity
import com.safedk.android.utils.Logger

import java.io.File
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * One class serves every kind, so a new behaviour needs a new kind value plus matching branches in
 * create, invoke and invokeSuspend, all with the same slot types.
 */
class MultiTaskCoroutine : SuspendLambdaBase, BinaryFunction {

    /**
     * Values 0 to 15 each have their own branch; any other value falls to the last branch, and
     * create always rebuilds that branch's copy with kind 16.
     */
    val kind: Int
    /**
     * Mutable because create assigns the lambda receiver here after construction for kinds 0, 5,
     * 6, 15 and 16; the constructor at the two-value form leaves it null until then.
     */
    var target: Any? = null
    /**
     * Second captured value, for example the PendingTask for kind 0, the XmlPullParser for kind 5
     * or the id String for kinds 8 to 10.
     */
    val argument: Any?
    val createLoadTimeoutTask: Any?

    constructor(
        controller: io.bidmachine.rendering.internal.controller.z?,
        id: String?,
        continuation: Continuation2<*>?,
        extra: Any?,
        kind: Int
    ) : super(2, continuation) {
        // Used by kinds 8, 9 and 10, which take the continuation before the extra value, unlike
        // the other multi-value constructor.
        this.kind = kind
        target = controller
        argument = id
        createLoadTimeoutTask = extra
    }

    /**
     * Used by kinds 0, 6, 15 and 16, whose target is only known when create receives the lambda
     * receiver.
     */
    constructor(argument: Any?, extra: Any?, continuation: Continuation2<*>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.argument = argument
        createLoadTimeoutTask = extra
    }

    /**
     * General form for kinds whose three values are all known when the lambda is built.
     */
    constructor(target: Any?, argument: Any?, extra: Any?, continuation: Continuation2<*>?, kind: Int) : super(2, continuation) {
        this.kind = kind
        this.target = target
        this.argument = argument
        createLoadTimeoutTask = extra
    }

    /**
     * Fixes kind to 5; the ValueRef goes into the extra slot and later receives the parsed text.
     */
    constructor(parser: XmlPullParser?, continuation: Continuation2<*>?, ref: ValueRef?) : super(2, continuation) {
        kind = 5
        argument = parser
        createLoadTimeoutTask = ref
    }

    /**
     * Copies the captured values into a new instance bound to completion. For kinds 0, 5, 6, 15
     * and 16 the incoming value becomes target; for the rest value is ignored and target is copied
     * over from this instance.
     */
    override fun create(value: Any?, completion: Continuation2<*>): Continuation2<*> {
        val extra = createLoadTimeoutTask
        val arg = argument
        when (kind) {
            0 -> {
                // Kind 0: the extra slot is a nullable Long passed on to submit together with the
                // task.
                val task = MultiTaskCoroutine(arg as PendingTask?, extra as Long?, completion, 0)
                task.target = value
                return task
            }
            1 -> return MultiTaskCoroutine(
                target as com.moloco.sdk.internal.publisher.d0?,
                arg as com.moloco.sdk.internal.publisher.f0?,
                extra as com.moloco.sdk.internal.ortb.model.y?,
                completion,
                1
            )
            2 -> return MultiTaskCoroutine(
                target as com.moloco.sdk.internal.publisher.q1?,
                arg as com.moloco.sdk.internal.g0?,
                extra as com.moloco.sdk.internal.ortb.model.h?,
                completion,
                2
            )
            // Kind 3 keeps target untyped because invokeSuspend accepts an Int, String, Float,
            // Boolean, Double or Long there.
            3 -> return MultiTaskCoroutine(target, arg as com.moloco.sdk.internal.services.e?, extra as String?, completion, 3)
            4 -> return MultiTaskCoroutine(
                target as Context?,
                arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t?,
                extra as String?,
                completion,
                4
            )
            5 -> {
                // Goes through the dedicated parser constructor, which is the only place kind 5 is
                // assigned.
                val task = MultiTaskCoroutine(arg as XmlPullParser?, completion, extra as ValueRef?)
                task.target = value
                return task
            }
            6 -> {
                val task = MultiTaskCoroutine(
                    arg as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n?,
                    extra as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u?,
                    completion,
                    6
                )
                task.target = value
                return task
            }
            7 -> return MultiTaskCoroutine(
                target as io.bidmachine.nativead.tasks.h?,
                arg as Uri?,
                extra as io.bidmachine.iab.vast.h?,
                completion,
                7
            )
            // Kinds 8 to 10 differ only in the extra slot's type and in the kind number passed
            // last.
            8 -> return MultiTaskCoroutine(
                target as io.bidmachine.rendering.internal.controller.z?,
                arg as String?,
                completion,
                extra as io.bidmachine.util.f?,
                8
            )
            9 -> return MultiTaskCoroutine(
                target as io.bidmachine.rendering.internal.controller.z?,
                arg as String?,
                completion,
                extra as io.bidmachine.iab.utils.j?,
                9
            )
            10 -> return MultiTaskCoroutine(
                target as io.bidmachine.rendering.internal.controller.z?,
                arg as String?,
                completion,
                extra as String?,
                10
            )
            11 -> return MultiTaskCoroutine(
                target as EventDispatcher?,
                arg as Array<*>?,
                extra as io.bidmachine.rendering.model.z?,
                completion,
                11
            )
            12 -> return MultiTaskCoroutine(
                target as io.bidmachine.rendering.internal.meanbackground.x?,
                arg as Bitmap?,
                extra as Rect?,
                completion,
                12
            )
            13 -> return MultiTaskCoroutine(
                target as io.bidmachine.rendering.internal.repository.k?,
                arg as io.bidmachine.rendering.model.l?,
                extra as BitmapFactory.Options?,
                completion,
                13
            )
            14 -> return MultiTaskCoroutine(
                target as io.bidmachine.rendering.model.y0?,
                arg as io.bidmachine.rendering.internal.repository.k?,
                extra as io.bidmachine.nativead.e?,
                completion,
                14
            )
            15 -> {
                val task = MultiTaskCoroutine(arg as File?, extra as io.bidmachine.util.cache.p?, completion, 15)
                task.target = value
                return task
            }
            else -> {
                // Rebuilds with 16 explicitly, so a copy made from any kind without its own branch
                // becomes kind 16.
                val task = MultiTaskCoroutine(
                    arg as io.bidmachine.util.cache.p?,
                    extra as io.bidmachine.util.cache.o?,
                    completion,
                    16
                )
                task.target = value
                return task
            }
        }
    }

    /**
     * Creates a fresh instance and runs its body once with Unit as the resume value. Kinds 12, 13
     * and 15 return what invokeSuspend produced; every other kind discards it and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = UnitValue.INSTANCE
        when (kind) {
            0 -> {
                (create(p1 as TaskScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            1 -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            2 -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            3 -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            4 -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            5 -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            // Kind 6 is the one branch whose receiver is a companion.e result rather than a
            // WorkScope; create stores it in target for invokeSuspend to inspect.
            6 -> {
                (create(
                    p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.e,
                    p2 as Continuation2<*>
                ) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            7 -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            8 -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            9 -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            10 -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            11 -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            // The decoding, image and cache branches return their computed value, so callers of
            // these kinds get a real result.
            12 -> return (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
            13 -> return (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
            14 -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
            15 -> return (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
            else -> {
                (create(p1 as WorkScope, p2 as Continuation2<*>) as MultiTaskCoroutine).invokeSuspend(unit)
                return unit
            }
        }
    }

    /**
     * Runs the body for kind. Every branch passes the resume value to
     * DispatcherProvider.checkResult; kinds 3, 6 and 14 read some captured fields before that
     * call.
     */
    override fun invokeSuspend(thiss: Any?): Any? {
        when (kind) {
            0 -> {
                DispatcherProvider.checkResult(thiss)
                (target as TaskScope).submit(argument as PendingTask?, createLoadTimeoutTask as Long?)
                return UnitValue.INSTANCE
            }
            1 -> {
                DispatcherProvider.checkResult(thiss)

                val publisher = target as com.moloco.sdk.internal.publisher.d0
                // Flag l is set on the publisher before the listener is told, so it is already
                // true when c runs.
                publisher.l = true
                val listener = argument as com.moloco.sdk.internal.publisher.f0
                val adUnitId = publisher.c
                val bid = createLoadTimeoutTask as com.moloco.sdk.internal.ortb.model.y
                // Ad info is built from the publisher's c field and the bid's b and e fields.
                val ad = createAdInfo(adUnitId, bid.b, bid.e)

                var clickHandler: com.moloco.sdk.internal.ortb.model.h? = null
                // clickHandler stays null unless d0.a returns a holder whose d is non-null; in
                // that case d's own d field is used.
                val holder = com.moloco.sdk.internal.publisher.d0.a(publisher, publisher.n)
                if (holder != null) {
                    val ext = holder.d
                    if (ext != null) {
                        clickHandler = ext.d
                    }
                }
                listener.c(ad, clickHandler)
                return UnitValue.INSTANCE
            }
            2 -> {
                DispatcherProvider.checkResult(thiss)

                val gen = target as com.moloco.sdk.internal.publisher.q1
                val error = argument as com.moloco.sdk.internal.g0
                val pe = createLoadTimeoutTask as com.moloco.sdk.internal.ortb.model.h

                (gen as com.moloco.sdk.internal.publisher.f0).a(error, pe)
                return UnitValue.INSTANCE
            }
            3 -> {
                // Kind 3 picks the SharedPreferences put call from target's runtime type. Double
                // and Long are stored as strings, for example 2.5 becomes "2.5" and 10L becomes
                // "10". Any other type, null included, is only logged and nothing is written.
                // apply() commits in the background, so the write may land after this returns.
                val key = createLoadTimeoutTask as String
                val prefs = (argument as com.moloco.sdk.internal.services.e).a
                DispatcherProvider.checkResult(thiss)
                when (target) {
                    is Int -> prefs.edit().putInt(key, target as Int).apply()
                    is String -> prefs.edit().putString(key, target as String).apply()
                    is Float -> prefs.edit().putFloat(key, target as Float).apply()
                    is Boolean -> prefs.edit().putBoolean(key, target as Boolean).apply()
                    is Double -> prefs.edit().putString(key, (target as Double).toString()).apply()
                    is Long -> prefs.edit().putString(key, (target as Long).toString()).apply()
                    else -> MolocoLogger.warn(
                        "ContentValues",
                        "Unexpected value type: $target for key: $key"
                    )
                }
                return UnitValue.INSTANCE
            }
            4 -> {
                DispatcherProvider.checkResult(thiss)
                // Kind 4 builds an explicit Intent for VastActivity and copies the settings object
                // t into extras.
                val intent = Intent(target as Context, VastActivity::class.java)
                val albumArtUrl = argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t
                val albumArtUrl2 = createLoadTimeoutTask as String?

                intent.putExtra("START_MUTED", albumArtUrl.a);
                intent.putExtra("COMPOSE_REMOVAL_ENABLED", albumArtUrl.l);
                intent.putExtra("CLOSE_DELAY_SECONDS", albumArtUrl.d);
                intent.putExtra("DEC_DELAY_SECONDS", albumArtUrl.e)
                // b, i, j and the bundle id are added only when non-null, so for those keys the
                // activity sees a missing extra rather than a default.
                albumArtUrl.b?.let { intent.putExtra("SKIP_ENABLED", it) }
                intent.putExtra("SKIP_DELAY_SECONDS", albumArtUrl.c);
                intent.putExtra("AUTO_STORE_ON_SKIP", albumArtUrl.f)
                intent.putExtra("AUTO_STORE_ON_COMPLETE", albumArtUrl.g);
                albumArtUrl.i?.let { intent.putExtra("ANDROID_INLINE_ENABLED", it.a) }

                albumArtUrl.i?.let { intent.putExtra("ANDROID_INLINE_URL", it.b) }

                // Any non-null j sets ANDROID_AUTOINLINE_ENABLED to true, then copies its a and b
                // fields; c and d are added only when they are non-null themselves.
                albumArtUrl.j?.let { intent.putExtra("ANDROID_AUTOINLINE_ENABLED", true) }
                albumArtUrl.j?.let { intent.putExtra("ANDROID_AUTOINLINE_SKIP", it.a) }
                albumArtUrl.j?.let { intent.putExtra("ANDROID_AUTOINLINE_EVENTLINK", it.b) }
                albumArtUrl.j?.let {
                    it.c?.let { intent.putExtra("ANDROID_AUTOINLINE_CLICKTHROUGH", it) }
                }
                albumArtUrl.j?.let {
                    it.d?.let { intent.putExtra("ANDROID_AUTOINLINE_FORCE_FULLSCREEN", it) }
                }

                albumArtUrl2?.let {
                    intent.putExtra("BUNDLE_ID", it)
                }

                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // Context that is not an Activity. Assigning flags also replaces any flags set
                // earlier.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The start goes through the companion wrapper, which writes a log line first.
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                    target as Context, intent
                )
                return UnitValue.INSTANCE
            }
            5 -> {
                val unit = UnitValue.INSTANCE
                DispatcherProvider.checkResult(thiss)
                // Kind 5 calls ensureActive on the WorkScope receiver before any parsing work.
                DispatcherProvider.ensureActive(target as WorkScope)
                val parser = argument as XmlPullParser
                // When j1.i reports true for the parser, the parser moves with nextTag, and only
                // then is the depth recorded.
                if (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.j1.i(parser)) {
                    parser.nextTag()
                }

                // The recorded depth marks the current tag. Text events at that depth are trimmed
                // and stored, so "  42 " sets the ValueRef to "42", blank text is ignored, and a
                // later non-blank text overwrites an earlier one. Events one level deeper go to
                // j1.l. Deeper events are passed over by next().
                val depth = parser.depth
                if (parser.eventType == XmlPullParser.END_DOCUMENT) {
                    // do nothing, nothing to iterate.
                } else if (parser.eventType != XmlPullParser.START_TAG) {
                    // Any event other than START_TAG or END_DOCUMENT fails fast with
                    // XmlPullParserException.
                    throw XmlPullParserException("iterateCurrentTagEvents call is allowed only for START_TAG event")
                } else {
                    // collects the tag's text and skips its child tags
                    while (parser.depth >= depth) {
                        val diff = parser.depth - depth
                        when (diff) {
                            0 -> {
                                when (parser.eventType) {
                                    XmlPullParser.TEXT -> {
                                        val text = parser.text
                                        if (text != null && !StringExt.isBlank(text)) {
                                            (createLoadTimeoutTask as ValueRef).value = StringExt.trim(parser.text).toString()
                                        }
                                    }
                                    // Returns while the parser sits on the tag's own END_TAG,
                                    // without moving past it.
                                    XmlPullParser.END_TAG -> return unit
                                }
                            }
                            1 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.j1.l(parser)
                        }
                        parser.next()
                    }
                }
                return unit
            }
            6 -> {
                val posCount = argument as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n
                // Kind 6 reads c_3 before checking the resume value; c_3 may be null, and every
                // use below checks for that.
                val tracker = posCount.c_3
                DispatcherProvider.checkResult(thiss)
                val result = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.e
                // For a d result, when the tracker and its e_3 list are both non-null, x.g is
                // called with f_2, the list, e0.Companion and 12. After that, d's a field is
                // wrapped in ad.c and passed to posCount.e.
                if (result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.d) {
                    if (tracker != null) {
                        val code = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.e0.Companion
                        val urls = tracker.e_3 as List<*>?
                        if (urls != null) {
                            com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.x.g(
                                tracker.f_2 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.l1,
                                urls, code, 12
                            )
                        }
                    }
                    val companions = result.a
                    posCount.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.c(companions))
                } else if (result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a) {
                    posCount.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.a.a)
                } else if (result is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.c) {
                    // For a c result, C runs on the tracker only when it exists, and ad.b.a is
                    // then sent to posCount.e.
                    tracker?.C()
                    posCount.e(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.b.a)
                } else {
                    // A b result only destroys the u value's a field. Any unmatched result type
                    // calls io.bidmachine.d.b and returns null instead of Unit.
                    if (result !is com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.b) {
                        io.bidmachine.d.b()
                        return null
                    }
                    (createLoadTimeoutTask as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u).a.destroy()
                }
                return UnitValue.INSTANCE
            }
            7 -> {
                DispatcherProvider.checkResult(thiss)
                val maskIcon = target as io.bidmachine.nativead.tasks.h
                // Kind 7 hands the h target, the Uri and the vast.h value to the a method of the
                // target's d field.
                maskIcon.d.a(maskIcon, argument as Uri, createLoadTimeoutTask as io.bidmachine.iab.vast.h)
                return UnitValue.INSTANCE
            }
            8 -> {
                DispatcherProvider.checkResult(thiss)
                val controller = target as io.bidmachine.rendering.internal.controller.z
                val id = argument as String
                // Kinds 8 to 10 share one pattern: look up the id with controller.n. A null lookup
                // calls z.g with the operation name. A match of the expected class is wrapped in
                // controller.q with a per-kind first argument (0 here) and given to utils.c.b. Any
                // other object calls z.h with the expected type label.
                val findById = controller.n(id)
                if (findById == null) {
                    io.bidmachine.rendering.internal.controller.z.g(controller, "onClickResolved", id)
                } else if (io.bidmachine.rendering.internal.s::class.java.isInstance(findById)) {
                    val clickArea = createLoadTimeoutTask as io.bidmachine.util.f
                    io.bidmachine.rendering.utils.c.b(io.bidmachine.rendering.internal.controller.q(0, findById, clickArea))
                } else {
                    io.bidmachine.rendering.internal.controller.z.h(controller, "onClickResolved", id, "TargetObject")
                }
                return UnitValue.INSTANCE
            }
            9 -> {
                DispatcherProvider.checkResult(thiss)
                val controller = target as io.bidmachine.rendering.internal.controller.z
                val id = argument as String
                val findById = controller.n(id)
                if (findById == null) {
                    io.bidmachine.rendering.internal.controller.z.g(controller, "simulateClick", id)
                } else if (io.bidmachine.rendering.internal.adform.a::class.java.isInstance(findById)) {
                    val autoRedirect = createLoadTimeoutTask as io.bidmachine.iab.utils.j
                    // Kind 9 passes 1 as the q selector together with the j value.
                    io.bidmachine.rendering.utils.c.b(io.bidmachine.rendering.internal.controller.q(1, findById, autoRedirect))
                } else {
                    io.bidmachine.rendering.internal.controller.z.h(controller, "simulateClick", id, "AdElement")
                }
                return UnitValue.INSTANCE
            }
            10 -> {
                DispatcherProvider.checkResult(thiss)
                val controller = target as io.bidmachine.rendering.internal.controller.z
                val id = argument as String
                val findById = controller.n(id)
                if (findById == null) {
                    io.bidmachine.rendering.internal.controller.z.g(controller, "start", id)
                } else if (io.bidmachine.rendering.internal.q::class.java.isInstance(findById)) {
                    val result = createLoadTimeoutTask as String
                    // Kind 10 passes 2 as the q selector together with the String extra.
                    io.bidmachine.rendering.utils.c.b(io.bidmachine.rendering.internal.controller.q(2, findById, result))
                } else {
                    io.bidmachine.rendering.internal.controller.z.h(controller, "start", id, "Startable")
                }
                return UnitValue.INSTANCE
            }
            11 -> {
                val unit = UnitValue.INSTANCE
                DispatcherProvider.checkResult(thiss)
                val eventDispatcher = target as EventDispatcher
                val eventInterceptor = eventDispatcher.interceptor as io.bidmachine.rendering.internal.animation.b
                val waitSafely = argument as Array<Any?>
                // Kind 11 builds a list made of the event followed by the call's arguments, so
                // index 1 is the first original argument.
                val arguments = ArrayExt.toArrayList(waitSafely)
                val listOf = ArrayList<Any?>(arguments)
                val event = createLoadTimeoutTask as io.bidmachine.rendering.model.z
                listOf.add(0, event)
                val intrs = eventInterceptor.a
                var needEatEvent = false
                val event1 = ListExt.getOrNull(0, listOf)
                // Because the event was inserted at index 0, event1 is that same event.
                // Interception is considered only when the first argument is an Int view id and
                // the event is in b.c.
                if (event1 is io.bidmachine.rendering.model.z) {
                    val viewId = ListExt.getOrNull(1, listOf)
                    if (viewId is Int && io.bidmachine.rendering.internal.animation.b.c.contains(event1)) {
                        // an event is swallowed while an animation runs on the active view or on the event's view
                        val current = eventInterceptor.b.invoke() as Int?
                        val activeViewId = if (current != null && current != -1) current else null
                        // b.b gives the active view id, and -1 counts as no active view. For that
                        // id and for the event's own view, the animation record is looked up in
                        // the e_3 map. The event is eaten when either record exists with its e_3
                        // flag set. Example: arguments [7] with active id -1 checks only view 7.
                        val viewId2 = if (activeViewId != null) {
                            val animation = (intrs.e_3 as ConcurrentHashMap<Any?, Any?>)[activeViewId]
                                    as io.bidmachine.rendering.internal.animation.a?
                            animation != null && animation.e_3.get()
                        } else {
                            false
                        }
                        val viewAnimation = (intrs.e_3 as ConcurrentHashMap<Any?, Any?>)[viewId]
                                as io.bidmachine.rendering.internal.animation.a?
                        val inter2 = viewAnimation != null && viewAnimation.e_3.get()
                        val needEat = viewId2 || inter2

                        com.facebook.appevents.k.i(
                            "AdAnimationEventInterceptor",
                            "Intercept result=$needEat; eventType=$event1; viewId=$viewId",
                            false
                        )
                        needEatEvent = needEat
                    }
                }
                // When the event is not eaten, the listeners registered for this event get a fresh
                // copy of the original argument array, without the event at its front. An event
                // with no listener list is dropped.
                if (!needEatEvent) {
                    val listeners = (eventDispatcher.listeners as Map<Any?, Any?>)[event] as List<*>?
                    if (listeners != null) {
                        EventDispatcher.dispatch(eventDispatcher, listeners, event, Arrays.copyOf(waitSafely, waitSafely.size))
                    }
                }
                return unit
            }
            12 -> {
                DispatcherProvider.checkResult(thiss)
                // Kind 12 returns the result of l on the x target's e field for the bitmap and
                // rect; invoke passes it back to the caller.
                return (target as io.bidmachine.rendering.internal.meanbackground.x).e.l(argument as Bitmap, createLoadTimeoutTask as Rect)
            }
            13 -> {
                DispatcherProvider.checkResult(thiss)
                val options = (argument as io.bidmachine.rendering.model.l).b
                val defs = createLoadTimeoutTask as BitmapFactory.Options
                var decoded: Any? = null
                // util.m.i receives 2 and the model's b field. Null bytes, a thrown decode error
                // and a null bitmap from decodeByteArray each lead to the same failure.
                val bytes = io.bidmachine.util.m.i(2, options)
                if (bytes != null) {
                    try {
                        decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, defs)
                    } catch (e: Throwable) {
                        // a decoding failure is reported as a failed result below
                    }
                }
                if (decoded == null) {
                    decoded = FailureValue(Exception("Can't decode image from base64"))
                }
                // The caller always gets a ResultValue, holding either the Bitmap or a
                // FailureValue with the decode message.
                return ResultValue(decoded)
            }
            14 -> {
                val repository = argument as io.bidmachine.rendering.internal.repository.k
                val listener = createLoadTimeoutTask as io.bidmachine.nativead.e
                DispatcherProvider.checkResult(thiss)

                // Kind 14 uses the first element of y0.b as the loader's string, with two empty
                // HashMaps and callbacks built from the listener, a "Uri is null" error and the
                // repository's b and c fields.
                val str = ListExt.first((target as io.bidmachine.rendering.model.y0).b) as String
                val settings = io.bidmachine.nativead.utils.a(4)
                val uriError = io.bidmachine.ads.networks.gam_dynamic.e("Uri is null", 3)
                val callbacks = com.moloco.sdk.internal.error.crash.data.network.b(listener, uriError, repository.b, repository.c)
                val loader = io.bidmachine.rendering.utils.a(str, HashMap(), HashMap(), settings, callbacks)

                // cancels a task still queued on the loader before scheduling a new one
                val executor = io.bidmachine.rendering.utils.a.h
                val previousExecutor = loader.f
                val previousTask = loader.g
                if (previousExecutor != null && previousTask != null) {
                    (previousExecutor as io.bidmachine.util.taskmanager.a).b(previousTask, true)
                }
                // g is cleared before f switches to the shared executor a.h. The new task is then
                // stored in g, so the next run can cancel it.
                loader.g = null
                loader.f = executor
                val task = io.bidmachine.rendering.internal.controller.e(loader)
                loader.g = task
                try {
                    executor.execute(task)
                } catch (e: Throwable) {
                    // A failure from execute does not reach the caller. Its message, or "Unknown
                    // error", is wrapped in an error and, when loader.e exists, launched on the
                    // scope in d_3 with the context from e_3.c().
                    val message = e.message ?: "Unknown error"
                    val error = io.bidmachine.ads.networks.gam_dynamic.e(message, 3)
                    val errorCallbacks = loader.e
                    if (errorCallbacks != null) {
                        ScopeLaunch.launch(
                            errorCallbacks.d_3 as WorkScope,
                            (errorCallbacks.e_3 as io.bidmachine.rendering.internal.f).c(),
                            null,
                            io.bidmachine.rendering.internal.meanbackground.m(errorCallbacks, error, null, 2),
                            2
                        )
                    }
                }
                return UnitValue.INSTANCE
            }
            15 -> {
                DispatcherProvider.checkResult(thiss)
                val gomagz = argument as File
                // Kind 15 returns null for a file that does not exist, without taking the lock.
                if (!gomagz.exists())
                    return null

                val hh = createLoadTimeoutTask as io.bidmachine.util.cache.p

                // All lookups run under hh.c, so the in-memory map hh.d is read and filled by one
                // thread at a time. The inline return inside the block still releases the lock.
                return synchronized(hh.c) {
                    var get = hh.d[gomagz.name] as io.bidmachine.util.cache.o?
                    if (get == null) {
                        get = try {
                            val waffs = io.bidmachine.util.cache.p.d(gomagz)
                            // A missing or empty metadata file, or any read or parse error, leaves
                            // get null, and control goes on to the fallback below.
                            if (waffs.exists() && waffs.length() != 0L) {
                                val read = FileExt.readText(waffs, TextCharsets.UTF_8)
                                io.bidmachine.util.cache.p.f(JSONObject(read))
                            } else {
                                null
                            }
                        } catch (e: Throwable) {
                            null
                        }
                        if (get == null) {
                            // no stored metadata: describe the file from its own attributes
                            val created = try {
                                val length = gomagz.length()
                                val millis = TimeUnitKind.MILLISECONDS
                                io.bidmachine.util.cache.o(
                                    gomagz,
                                    "",
                                    length,
                                    0L,
                                    DurationExt.toDuration(0, millis),
                                    DurationExt.toDuration(0, millis),
                                    Date(gomagz.lastModified()),
                                    Date(gomagz.lastModified())
                                )
                            } catch (e: Throwable) {
                                null
                            }
                            if (created != null) {
                                // The fallback entry is handed to hh.e and returned straight away;
                                // this path does not add it to hh.d.
                                hh.e(created)
                            }
                            return created
                        }
                        // Entries read from the metadata file are cached by file name, so the next
                        // lookup skips the disk.
                        hh.d[gomagz.name] = get
                    }
                    get
                }
            }
            else -> {
                DispatcherProvider.checkResult(thiss)
                // Kind 16 writes p.a's JSON for the entry, indented by 2, to the file given by
                // p.d(cm.a). That is the same mapping kind 15 reads from when p.d receives a File.
                val cache = argument as io.bidmachine.util.cache.p
                val cm = createLoadTimeoutTask as io.bidmachine.util.cache.o
                try {
                    val file = io.bidmachine.util.cache.p.d(cm.a)
                    val json = io.bidmachine.util.cache.p.a(cache, cm).toString(2)
                    FileExt.writeText(file, json)
                } catch (e: Throwable) {
                    // failing to store the metadata is not an error
                }
                return UnitValue.INSTANCE
            }
        }
    }


    /**
     * The wrapper writes a fixed line through Logger.d and then starts the activity. A null intent
     * is ignored without any error.
     */
    companion object {

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent != null) {
                context.startActivity(intent)
            }
        }
    }
}

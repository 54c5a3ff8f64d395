/*
 * Holds two untyped slots, primary and secondary, and each constructor fills them for one role.
 * Each interface method casts them to the types that role needs, so a method called on an object
 * built by a different constructor throws ClassCastException. The roles are: building a
 * notification-click intent from a Bundle, reading a JSON response body through Gson and a
 * TypeAdapter, writing a bitmap drawable to a file, computing snap offsets for a lazy list,
 * settling a permission request through a Promise, wrapping a messenger binder, setting up
 * closed-caption tracks, and posting results to an observable and a future. The companion walks a
 * LayoutNode tree recursively.
 */
package app.inapp4

import A.W_2
import A3.J_2
import Kh.M_2
import Kh.O_2
import Mc.A_2
import N.s_2
import P0.t0_2
import P0.u0_2
import R0.C_2
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import androidx.compose.runtime.N0_2
import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.L_2
import com.facebook.react.bridge.Promise
import com.google.android.gms.cloudmessaging.zzd
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import db.Q_2
import db.f0_2
import db.g0_2
import app.util.D4_2
import app.util.p7_2
import app.util.q6_2
import app.util.r6_2
import app.util.z0_2
import h0.K_2
import i4.w
import i4.x_2
import java.io.File
import java.util.concurrent.Callable
import kotlin.math.absoluteValue
import kotlin.math.sign
import x.D_2
import x.F_2

class PushRouter : v5.k, F.m_2, Gi.l, L6.p_2, u0_2, fb.b_2, K_2, x_2, v7.g_2 {
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    constructor()

    constructor(accountMeta: io.sentry.d_2, payload: HashMap<*, *>) {
        primary = accountMeta
        secondary = payload
    }

    /**
     * Kind 11 leaves both slots null, and 13 gives two empty LinkedHashMaps. Kind 18 pairs an
     * observable with a future and posts x_2.F at once. Every other kind stores a 16-slot
     * LayoutNode container in primary and leaves secondary null.
     */
    constructor(kind: Int) {
        when (kind) {
            11 -> {
                primary = null
                secondary = null
            }

            13 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }

            18 -> {
                primary = L_2<z0_2>()
                secondary = t4.k()
                // postResult casts both slots, so this call must stay after the two assignments
                // above.
                postResult(x_2.F)
            }

            else -> {
                primary = i0.e_2(arrayOfNulls<LayoutNode>(16))
            }
        }
    }

    constructor(delegates: List<*>) {
        primary = delegates
        // One empty output slot per delegate. initCaptions fills the slots by index and reads
        // format j from the list, so both sizes must stay equal.
        secondary = arrayOfNulls<T2.F_2>(delegates.size)
    }

    constructor(registry: L6.j_2, delegate: L6.p_2) {
        // The order is swapped compared with the generic constructor: the registry goes to
        // secondary and the delegate to primary, which d() relies on.
        this.secondary = registry
        this.primary = delegate
    }

    constructor(name: String, target: N8.b_2, descriptor: I8.d_2) {
        this.secondary = name
        this.primary = target
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        // Afterwards exactly one slot is non-null: a plain Messenger for the framework descriptor,
        // or the compat wrapper for the other one. Any other descriptor logs a warning and throws,
        // so no object is built.
        when (val descriptor = binder.interfaceDescriptor) {
            "android.os.IMessenger" -> {
                primary = Messenger(binder)
                secondary = null
            }

            "com.google.android.gms.iid.IMessengerCompat" -> {
                secondary = zzd(binder)
                primary = null
            }

            else -> {
                Log.w(
                    "MessengerIpcClient",
                    "Invalid interface descriptor: "
                            + descriptor
                )
                throw RemoteException()
            }
        }
    }

    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Resets aux, then walks the retired entries. For each value it takes a key from primary and
     * counts how often that key has been seen in this pass. A key already at 7 has its value
     * removed from slotIds; otherwise its count is raised by one.
     */
    override fun b(slotIds: t0_2) {
        val aux = secondary as D_2
        aux.a()
        val retired = slotIds.e
        val values = retired.b
        val links = retired.c

        // Walks the linked entries until the end marker.
        var i = retired.e
        while (i != Int.MAX_VALUE) {
            // The next index is read before any removal, so removing the current value does not
            // break the walk. It comes from bits 31 and up of the link word, so for example a link
            // of 5L shl 31 gives next = 5.
            val next = (links[i] shr 31 and 0x7fffffffL).toInt()

            val value = values[i]
            val sr = (primary as androidx.compose.foundation.lazy.layout.F_2).b(value)
            val multi = aux.d(sr)
            // A negative lookup means the key is new in this pass, so the count starts at 0 and is
            // stored as 1.
            var uses = if (multi >= 0) aux.c[multi] else 0

            if (uses == 7) slotIds.remove(value)
            else {
                uses++
                aux.h(uses, sr)
            }
            i = next
        }
    }

    override fun c(key: Any?, contentKey: Any?): Boolean {
        val lazy = (primary as androidx.compose.foundation.lazy.layout.F_2)
        // Two keys count as the same when primary maps them to equal values.
        return lazy.b(key) == lazy.b(contentKey)
    }

    override fun d(value: Any?): Int {
        val item = value as L6.f_2
        secondary as L6.j_2
        val slot = item.b.o()
        val type = (primary as L6.p_2).d(slot)
        return type
    }

    /**
     * A negative dyn.v returns the inner list unchanged. Otherwise the entries built by q6_2.b
     * come before the inner ones.
     */
    override fun e(n: Int?): List<*> {
        val inner = (primary as K_2).e(null)
        val dyn = (secondary as N0_2)
        val take = dyn.v
        if (take < 0) return inner
        val prev = q6_2.b(dyn, n, take, dyn.D(take, dyn.b))
        return prev + inner
    }

    fun handleMetadata(length: Long, buffer: z2.o_2) {
        // Runs only when buffer.a() reports at least 9 and the three values read next match the
        // fixed constants. Otherwise nothing is consumed beyond those reads and no output is
        // written.
        if (buffer.a() >= 9) {
            val boxId = buffer.g()
            val boxLength = buffer.g()
            val boxSize = buffer.t()
            if (boxId == 434 && boxLength == 1195456820 && boxSize == 3) {
                T2.b_2.e(length, buffer, (secondary as Array<T2.F_2?>))
            }
        }
    }

    /**
     * For each output slot j this opens a track of type 3 named by the generator, checks format j
     * from primary, and builds a format with container video/mp2t and the caption MIME type. It
     * then stores the track back in slot j. generator.a() and b() must run before generator.i and
     * generator.w are read.
     */
    fun initCaptions(output: T2.o_2, generator: J_2) {
        var j = 0
        while (j < (secondary as Array<T2.F_2?>).size) {
            generator.a()
            generator.b()
            val track = output.p(generator.i, 3)
            val format = (primary as List<*>)[j] as androidx.media3.common.b_2
            val mimeType = format.n
            // Only CEA-608 and CEA-708 types pass. Any other type is handed to z2.a_2.b with a
            // false flag and that message.
            val isCaption = "application/cea-608" == mimeType || "application/cea-708" == mimeType
            z2.a_2.b("Invalid closed caption MIME type provided: $mimeType", isCaption)

            val builder = w2.l().apply {
                generator.b()
                a = generator.w as String
                l = w2.C_2.m("video/mp2t")
                m = w2.C_2.m(mimeType)
                e = format.e
                d = format.d
                H = format.I
                p = format.q
            }
            W_2.q(builder, track)
            (secondary as Array<T2.F_2?>)[j] = track
            j++
        }
    }

    override fun get(): Any {
        val first = (primary as fb.c_2).get() as f0_2
        val second = (secondary as fb.c_2).get() as g0_2
        return Q_2(
            first,
            second
        )
    }

    fun createIntent(): Nc.a_2? {
        val bundle = primary as Bundle
        val instance = secondary as A_2

        // A "moe_action" key takes priority over any web URL. Without it, "moe_webUrl" is
        // preferred over "gcm_webUrl". Any exception is logged at priority 4 and gives null.
        return try {
            Lc.h_2.a(instance.d, 0, null, null, { "building intent for notification click" }, 7)
            when {
                bundle.containsKey("moe_action") -> {
                    Lc.h_2.a(instance.d, 0, null, null, { "building intent from action payload" }, 7)
                    createFromJsonArray()
                }

                else -> {
                    Lc.h_2.a(instance.d, 0, null, null, { "building intent from notification payload" }, 7)
                    val uriHandler = mc.e_2(instance, 0)
                    val url = when {
                        bundle.containsKey("moe_webUrl") -> {
                            bundle.getString("moe_webUrl")
                        }

                        bundle.containsKey("gcm_webUrl") -> {
                            bundle.getString("gcm_webUrl")
                        }

                        else -> {
                            null
                        }
                    }
                    // A missing or blank URL falls back to building from the whole bundle. This
                    // return still sits inside the try, so failures there are also caught and
                    // turned into null.
                    if (url.isNullOrBlank()) {
                        return uriHandler.b(bundle)
                    }
                    val uri = Uri.parse(url)
                    uriHandler.c(uri)
                }
            }
        } catch (e: Exception) {
            Lc.h_2.a(
                instance.d, 1, e, null,
                { "error in creating intent from notification payload" }, 4
            )
            null
        }
    }

    override fun j(reader: Any?): Any? {
        val body = reader as O_2
        var buffer = body.d
        // The wrapped reader is cached on the body. Its charset comes from the content type and
        // defaults to UTF-8 when there is none.
        if (buffer == null) {
            val source = body.z0()
            val contentType = body.n()
            val charset = contentType?.a(Charsets.UTF_8) ?: Charsets.UTF_8
            buffer = M_2(
                source,
                charset
            )
                .also { body.d = it }
        }
        val jsonReader = (primary as Gson).newJsonReader(buffer)
        return try {
            (secondary as TypeAdapter<Any?>).read(jsonReader).also {
                // Anything after the first JSON value counts as an error, so a body such as
                // {"a":1}{} fails here instead of being partly accepted.
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonIOException(
                        "JSON document was not fully consumed."
                    )
                }
            }
        } finally {
            // The body is closed on success and on failure alike.
            body.close()
        }
    }

    override fun k(data: Any, file: File, options: v5.h_2): Boolean {
        // Wraps the drawable's bitmap together with the pool held in primary, then lets the
        // encoder in secondary write it to the file.
        val bitmapResource = E5.d_2(
            ((data as x5.x_2).get() as BitmapDrawable).bitmap,
            primary as y5.a_2
        )
        return (secondary as E5.b_2).k(
            bitmapResource,
            file,
            options
        )
    }

    override fun l(offset: Float, velocity: Float): Float {
        val snap = (primary as N.C_2)

        val prevIndexOffset = snap.n()
        // One step is the sum of s_2.c and snap.n(). A zero step would divide by zero below, so it
        // returns 0 first.
        val scrollDistance = (snap.p.value as s_2).c + prevIndexOffset
        if (scrollDistance == 0) return 0.0F

        // A negative offset starts counting from the item after snap.e.
        val initialItemIndex = if (offset < 0.0F) snap.e + 1 else snap.e
        // The velocity is turned into a whole number of steps, truncated toward zero. For example,
        // velocity 350 with a step of 100 gives 3.
        val initialItemDistance = (velocity / scrollDistance).toInt()

        val initialItemIndexTarget = initialItemDistance + initialItemIndex

        val targetMainItem = initialItemIndexTarget.coerceIn(0, snap.m())

        snap.n()
        val scrollSize = (snap.p.value as s_2).c

        // Keeps the target within one item of the initial index.
        val lower = initialItemIndex.toLong() - 1L
        val upper = initialItemIndex.toLong() + 1L
        val scrolledInitialItem = targetMainItem
            .coerceIn(
                (if (lower < 0L) 0L else lower).toInt(),
                (if (upper > Int.MAX_VALUE.toLong()) Int.MAX_VALUE.toLong() else upper).toInt()
            )
            .coerceIn(0, snap.m())

        // Example: step 100, snap.e 4, offset -20, velocity 50. The start index is 5 and the
        // target 5, so this gives 0 * 100 - 100 = -100, which is floored to 0 and returned as 0.
        val scrollCurrent = ((scrolledInitialItem - initialItemIndex) * scrollDistance).absoluteValue - scrollDistance
        val approach = if (scrollCurrent >= 0) scrollCurrent else 0
        if (approach == 0) return approach.toFloat()
        // The distance takes the sign of the incoming offset.
        return offset.sign * approach
    }

    override fun r(velocity: Float): Float {
        val snap = (primary as N.C_2)

        val orientation = snap.l().n
        val visibleItems = snap.l().a
        val size = (visibleItems as Collection<*>).size

        var upperBound = Float.POSITIVE_INFINITY
        var lowerBound = Float.NEGATIVE_INFINITY
        // Each visible item's offset counts as its distance. The nearest non-positive distance
        // becomes lowerBound and the nearest non-negative one upperBound. For example, offsets
        // -30, 10 and 70 give -30 and 10.
        for (i in 0 until size) {
            val item = visibleItems[i] as N.g_2
            r6_2.a(snap.l())
            snap.l().f
            snap.l().d
            snap.l().b
            val itemOffset = item.j
            snap.m()
            orientation.javaClass
            val distance = itemOffset.toFloat() - 0
            if (distance <= 0.0F && distance > lowerBound) {
                lowerBound = distance
            }
            if (distance >= 0.0F && distance < upperBound) {
                upperBound = distance
            }
        }
        // If only one side has an item, both bounds take that side's value. With no visible items
        // both stay positive infinity.
        if (lowerBound == Float.NEGATIVE_INFINITY) {
            lowerBound = upperBound
        }
        if (upperBound == Float.POSITIVE_INFINITY) {
            upperBound = lowerBound
        }
        // When snap.d() is false, upperBound is set to 0, and lowerBound too when D4_2.d(snap,
        // velocity) is true.
        if (!snap.d()) {
            if (D4_2.d(snap, velocity)) {
                lowerBound = 0.0F
                upperBound = 0.0F
            } else {
                upperBound = 0.0F
            }
        }
        // When snap.c() is false, lowerBound is set to 0, and upperBound too unless D4_2.d(snap,
        // velocity) is true.
        if (!snap.c()) {
            val forward = D4_2.d(snap, velocity)
            lowerBound = 0.0F
            if (!forward) {
                upperBound = 0.0F
            }
        }

        // The function in secondary picks the final offset from the velocity and the two bounds.
        val finalOffset = ((secondary as E.D_2).invoke(
            velocity,
            lowerBound,
            upperBound
        ) as Number).toFloat()

        // A result that is not one of the bounds or 0 is reported through H.a_2.c but still used.
        if (finalOffset != lowerBound && finalOffset != upperBound && finalOffset != 0.0F) {
            H.a_2.c("Final Snapping Offset Should Be one of $lowerBound, $upperBound or 0.0")
        }

        // An infinite result, for example from an empty item list with no side forced to 0,
        // becomes 0.
        return finalOffset.takeUnless {
            it == Float.POSITIVE_INFINITY || it == Float.NEGATIVE_INFINITY
        } ?: 0F
    }

    override fun m(options: v5.h_2): Int {
        return 2
    }

    fun createFromJsonArray(): Nc.a_2? {
        try {
            // An empty action array gives null. Entries that n() cannot convert are skipped. The
            // first entry of type He.f_2 decides the result, and a null from createFromDeepLink is
            // returned as is, without trying later entries.
            val array = p7_2.d(primary as Bundle)
            if (array.length() == 0) return null

            val instance = io.sentry.hints.j_2(1)
            loop@ for (i in 0..array.length() - 1) {
                val payload = array.getJSONObject(i)
                val action = instance.n(payload) ?: continue@loop
                if (action is He.f_2) return createFromDeepLink(action)
            }

        } catch (e: Exception) {
            // Exceptions are logged against the instance in secondary and end in null.
            val instance = secondary as A_2
            Lc.h_2.a(
                instance.d, 1, e, null,
                { "error in creating intent from notification payload" }, 4
            )
        }
        return null
    }

    fun createFromDeepLink(action: He.f_2): Nc.a_2? {
        val uriHandler = mc.e_2(secondary as A_2, 0)
        val type = action.v
        val extras = action.x
        return when (type) {
            "deepLink", "richLanding" -> {
                var uri = Uri.parse(action.w)
                if (extras != null
                    && !extras.isEmpty
                ) {
                    val builder = uri.buildUpon()
                    for (k in extras.keySet()) {
                        builder.appendQueryParameter(k, extras.getString(k))
                    }
                    uri = builder.build()
                }
                uriHandler.c(uri)
            }

            "screenName" -> {
                if (extras == null) return null
                uriHandler.b(extras)
            }

            else -> null
        }
    }

    override fun onRequestPermissionsResult(
        code: Int,
        names: Array<String>,
        results: IntArray
    ): Boolean {
        // Codes other than 1 are not handled here but still report true.
        if (code != 1) return true

        var successful = true
        val message_id = primary as Promise
        for (key in names.indices) {
            // Only results equal to -1, the platform's denied value, count as refusals.
            if (results[key] != -1) continue

            val perm = names[key]
            // An unrecognised permission reuses the library error code with a generic message.
            when (perm) {
                "android.permission.CAMERA" -> {
                    message_id.reject(
                        "E_NO_CAMERA_PERMISSION",
                        "User did not grant camera permission."
                    )
                }

                "android.permission.WRITE_EXTERNAL_STORAGE" -> {
                    message_id.reject(
                        "E_NO_LIBRARY_PERMISSION",
                        "User did not grant library permission."
                    )
                }

                else -> {
                    message_id.reject(
                        "E_NO_LIBRARY_PERMISSION",
                        "Required permission missing"
                    )
                }
            }
            successful = false
            // The promise is rejected only once, for the first refused permission, and the
            // callback is then skipped.
            break
        }
        if (successful) {
            // The callback runs only when nothing was refused. An exception from it rejects the
            // promise with E_CALLBACK_ERROR and the cause.
            try {
                (secondary as Callable<*>).call()
            } catch (e: Exception) {
                message_id.reject("E_CALLBACK_ERROR", "Unknown error", e)
            }
        }
        return true
    }

    /**
     * Every result is posted to the observable in primary. A w result completes the future through
     * i, an i4.u_2 result passes its value a through j, and any other result leaves the future
     * untouched.
     */
    fun postResult(result: z0_2) {
        (primary as L_2<z0_2>).postValue(result)

        val future = secondary as t4.k
        if (result is w) {
            future.i(result)
            return
        }
        if (result is i4.u_2) {
            future.j(result.a)
        }
    }

    companion object {
        // Notifies the matching modifier nodes of this node, then recurses into its children.
        @JvmStatic
        fun dispatchPositionCallbacks(node: LayoutNode) {
            // Nodes with Q0 of 0 or less are skipped along with their whole subtree. The callback
            // walk runs only when the layout state is Idle and the other node checks pass.
            if (node.Q0 > 0) {
                val layoutState = node.H0.d
                if (layoutState == C_2.Idle && !node.p() && !node.r() && !node.R0_3 && node.L()) {
                    val head = node.G0.g as s0.q_2
                    // The chain is walked only if the head's aggregate mask v_2 has bit 0x100.
                    if ((head.v_2 and 0x100) != 0) {
                        var current: s0.q_2? = head
                        while (current != null) {
                            if ((current.i and 0x100) != 0) {
                                var pending: s0.q_2? = current
                                var stack: i0.e_2<s0.q_2>? = null
                                while (pending != null) {
                                    // Nodes of type R0.q_2 receive u0 with the value R0.f_2.v
                                    // gives for bit 256. R0.n_2 delegates are searched for
                                    // children that carry the bit.
                                    if (pending is R0.q_2) {
                                        pending.u0(R0.f_2.v(pending, 256))
                                    } else if ((pending.i and 0x100) != 0 && pending is R0.n_2) {
                                        var child = pending.r0
                                        var matches = 0
                                        while (child != null) {
                                            if ((child.i and 0x100) != 0) {
                                                // A single matching child is followed directly. From
                                                // a second match on, the earlier one kept in pending
                                                // and every later match go onto a stack created only
                                                // when needed, so none are lost.
                                                if (++matches == 1) {
                                                    pending = child
                                                } else {
                                                    if (stack == null) {
                                                        stack = i0.e_2(arrayOfNulls<s0.q_2>(16))
                                                    }
                                                    if (pending != null) {
                                                        stack.b(pending)
                                                        pending = null
                                                    }
                                                    stack.b(child)
                                                }
                                            }
                                            child = child.x_3
                                        }
                                        // With exactly one match the loop goes on with that child
                                        // and skips taking an entry from the stack.
                                        if (matches == 1) {
                                            continue
                                        }
                                    }
                                    // The next node comes from R0.f_2.f(stack). A null stops this
                                    // inner walk.
                                    pending = R0.f_2.f(stack)
                                }
                            }
                            // The chain walk ends once a node's aggregate mask v_2 no longer has
                            // the bit, since no later node can match.
                            if ((current.v_2 and 0x100) == 0) {
                                break
                            }
                            current = current.x_3
                        }
                    }
                }
                // P0 is cleared for every node with positive Q0, even when the callback walk was
                // skipped. Then children from node.B() are visited, reading the first i entries of
                // its d array.
                node.P0 = false
                val children = node.B()
                val items = children.d
                val count = children.i
                for (index in 0 until count) {
                    dispatchPositionCallbacks(items[index] as LayoutNode)
                }
            }
        }
    }
}

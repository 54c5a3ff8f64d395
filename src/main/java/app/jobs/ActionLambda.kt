/*
 * Packs many unrelated one-argument callbacks into a single Function1. The constructor fixes a
 * mode and a captured state object, and each invoke casts both the argument and the state to the
 * types that mode expects, so a mismatched pairing fails with ClassCastException. Some modes fill
 * a DataMapBuilder from an event, attribute, session or identity map, and others drive drawing,
 * focus or completion callbacks. Modes 21, 26 and the fallback branch treat a null Throwable as no
 * failure. Modes 10 and 25 return true, modes 7, 11, 12, 14, 27 and 28 return a computed value,
 * and the rest return Unit.
 */
package app.jobs

import A.W_2
import F0.D_2
import I3.n1_2
import L0.J_2
import R.E_2
import R0.G_2
import S0.C0_2
import S0.D0_2
import S0.E0_2
import S0.N_2
import S0.w0_2
import Z0.o_2
import Z0.v
import Z1.P_2
import Z1.X_2
import Z1.a0_2
import Z1.j0_2
import Zg.j_2
import ah.h0_2
import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.CancellationSignal
import android.view.View
import androidx.compose.foundation.lazy.layout.e0_2
import androidx.compose.runtime.f0_2
import androidx.compose.ui.node.NodeCoordinator
import app.datamap.DataMapBuilder
import app.events.transformAttributes
import app.inapp4.InAppManager
import sdkmodel.Attribute
import model.Event
import app.session.UserSession
import app.openchat.ui.OpenChatFragment as NameEntryScreen
import app.util.getValueType
import app.util.sourceToJson
import java.io.File
import java.util.concurrent.CancellationException
import jobs.JobSubmitMessage as JobLogMessage
import org.json.JSONObject
import app.inapp4.m_2
import s0.p_2
import x.x_2

// Shared function body; mode selects which one runs on the argument.
class ActionLambda : Function1<Any?, Any?> {
    private val state: Any?
    private val mode: Int

    constructor(mode: Int, state: Any?) {
        this.mode = mode
        this.state = state
    }

    /**
     * A mode without its own branch, including any negative mode or any mode above 28, falls to
     * the final branch, which expects a nullable Throwable and an i4.k state.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        when (mode) {
            // Logs the job through JobLogMessage, then drops its tag from jobTags; JobRunner calls
            // this only after the job's runnable has returned normally.
            0->{
                val job = it as Job
                val handler = state as InAppManager
                handler.logger.log(message = JobLogMessage(handler, job, 2))
                handler.jobTags.remove(job.tag)
                return Unit
            }
            1->{
                val drawScope = it as B0.e_2
                val layer = state as C0.c_2
                val clipPath = layer.l
                // The clipped path runs only when n and w are both true and l is set; otherwise
                // the else branch calls c without the clip path.
                if (layer.n && layer.w && clipPath != null) {
                    val drawContext = drawScope.d0()
                    // The size is read before anything else so the finally block can hand the same
                    // value back to W_2.p even if c throws.
                    val size = drawContext.x()
                    drawContext.t().f()
                    try {
                        ((drawContext.e as lb.c_2).e as m_2).t().d(clipPath)
                        layer.c(drawScope)
                    } finally {
                        W_2.p(drawContext, size)
                    }
                } else {
                    layer.c(drawScope)
                }
                return Unit
            }
            2->{
                (state as E0.a_2).i(it as B0.e_2)
                return Unit
            }
            3->{
                val focusState = it as D_2
                val node = state as F0.c_2
                // g sees the new focus state before the optional i callback runs; a null i is
                // skipped.
                node.g(focusState)
                val onFocusChanged = node.i
                if (onFocusChanged != null) {
                    (onFocusChanged as Function1<Any?, Any?>).invoke(focusState)
                }
                return Unit
            }
            4->{
                ((state as y6.b_2).i as h0_2).d(null)
                return Unit
            }
            5->{
                (state as n1_2).d.o(null, false)
                return Unit
            }
            6->{
                val cause = it as Throwable?
                val owner = state as J_2
                val continuation = owner.i
                if (continuation != null) {
                    continuation.j(cause)
                }
                // Clearing i after the call means a second invocation finds null and calls
                // nothing.
                owner.i = null
                return Unit
            }
            7->{
                val context = state as Context
                val manager = MeasurementManager.get(context)
                return M3.b_2(manager)
            }
            8->{
                (state as Mh.g_2).Z = true
                return Unit
            }
            9->{
                val owner = it as R0.a_2
                // Nothing is recorded unless owner.L() is true, and K runs first only when a().b
                // is set.
                if (owner.L()) {
                    if (owner.a().b) {
                        owner.K()
                    }
                    val lines = state as G_2
                    for (entry in (owner.a().i as Map<*, *>).entries) {
                        G_2.a(lines, entry.key as P0.a_2, (entry.value as Number).toInt(), owner.f())
                    }
                    // Walk up the coordinator chain until the owner's own coordinator is reached.
                    var coordinator: NodeCoordinator = owner.f().s0!!
                    while (coordinator != (lines.a as R0.a_2).f()) {
                        for (line in lines.b(coordinator).keys) {
                            G_2.a(lines, line, lines.c(coordinator, line), coordinator)
                        }
                        // Each step follows s0 with !!, so a chain that ends before reaching the
                        // coordinator of lines.a throws NullPointerException.
                        coordinator = coordinator.s0!!
                    }
                }
                return Unit
            }
            10->{
                (state as i0.e_2<Any?>).b(it as p_2)
                return true
            }
            11->{
                val id = (it as o_2).g
                return (state as x_2).a(id)
            }
            12->{
                return N_2.c(it as o_2, state as Resources)
            }
            13->{
                (state as f0_2).value = Configuration(it as Configuration)
                return Unit
            }
            14->{
                return E_2(1, state as w0_2)
            }
            15->{
                // C0_2.b is shared by every instance, so only the call that flips it from false to
                // true calls l; later calls skip l while the flag stays true.
                if (C0_2.b.compareAndSet(false, true)) {
                    (state as j_2).l(Unit)
                }
                return Unit
            }
            16->{
                val drawScope = it as B0.e_2
                val canvas = drawScope.d0().t()
                val onDraw = (state as D0_2).v
                // A null v draws nothing; otherwise v gets the canvas and the d0().i object.
                if (onDraw != null) {
                    onDraw.invoke(canvas, drawScope.d0().i as C0.c_2)
                }
                return Unit
            }
            17->{
                val reference = it as h1.m_2
                val pending = reference.b
                // Any pending b is passed to a and cleared before the reference leaves the list.
                if (pending != null) {
                    reference.a(pending)
                    reference.b = null
                }
                val owner = state as E0_2
                val entries = owner.d
                val content = entries.d
                val size = entries.i
                var index = 0
                // Linear search over the first i slots of content using ==, which calls equals;
                // index ends at -1 when nothing matches. Example: size 3 with the match in slot 1
                // gives index 1, and k(1) leaves size 2.
                while (true) {
                    if (index >= size) {
                        index = -1
                        break
                    }
                    if (content[index] == reference) {
                        break
                    }
                    index++
                }
                val remaining = owner.d
                if (index >= 0) {
                    remaining.k(index)
                }
                // owner.b fires whenever the list is empty afterwards, even when the reference was
                // not found; removing the only entry takes the count from 1 to 0 and fires it.
                if (remaining.i == 0) {
                    owner.b.invoke()
                }
                return Unit
            }
            18->{
                val name = it as String
                (state as NameEntryScreen).viewModel.name.value = name
                return Unit
            }
            19->{
                val builder = it as DataMapBuilder
                val event = state as Event
                // put takes the value first and the key second.
                builder.put(event.name, "eventName")
                val attributes = event.attributes
                builder.put(attributes, "eventAttributes")
                builder.put(transformAttributes(attributes), "eventAttributeTransformed")
                builder.put(event.isInteractive, "isInteractive")
                val dataPoint = event.dataPoint
                builder.put(JSONObject(dataPoint), "datapoint")
                return Unit
            }
            20->{
                val builder = it as DataMapBuilder
                val attribute = state as Attribute
                builder.put(attribute.name, "name")
                val value = attribute.value
                builder.put(value, "value")
                builder.put(getValueType(value).toString(), "datatype")
                return Unit
            }
            21->{
                // Only a non-null Throwable cancels the signal; a null argument leaves it
                // untouched.
                if (it as Throwable? != null) {
                    (state as CancellationSignal).cancel()
                }
                return Unit
            }
            22->{
                val builder = it as DataMapBuilder
                val session = state as UserSession
                builder.put(session.sessionId, "sessionId")
                builder.put(session.startTime, "startTime")
                val source = sourceToJson(session.source)
                // The source key is left out of the map when sourceToJson returns null.
                if (source != null) {
                    builder.put(source, "source")
                }
                return Unit
            }
            23->{
                val builder = it as DataMapBuilder
                builder.put(state as LinkedHashMap<*, *>, "identities")
                return Unit
            }
            24->{
                v.e(it as Z0.x_2, (state as Z0.h_2).a)
                return Unit
            }
            25->{
                (it as MutableList<Any?>).add((state as e0_2).invoke())
                return true
            }
            26->{
                val cause = it as Throwable?
                val store = state as P_2
                // A non-null cause is forwarded, wrapped in a0_2, through h.x. Afterwards j is
                // closed whether or not there was a cause, but only when j.a() is true.
                if (cause != null) {
                    store.h.x(a0_2(cause))
                }
                if (store.j.a()) {
                    (store.j.value as X_2).close()
                }
                return Unit
            }
            27->{
                val file = it as File
                val context = (state as ch.c_2).d
                return j0_2(context, file)
            }
            28->{
                val entry = it as Map.Entry<*, *>
                val names = state as Collection<*> as Iterable<Any?>
                val view = entry.value as View
                // Acts as a predicate over map entries: it is true when names contains the value
                // N_2.f gives for the entry's View.
                return names.contains(androidx.core.view.N_2.f(view))
            }
            else -> {
                val cause = it as Throwable?
                val work = state as i4.k
                // For null, require throws IllegalArgumentException unless d is already done. A
                // CancellationException leads to cancel(true) on d. Any other cause hands d its
                // inner cause when one is present. Example: a wrapper whose cause is an
                // IOException passes the IOException, and an exception with no cause passes
                // itself.
                if (cause == null) {
                    require(work.d.isDone)
                } else if (cause is CancellationException) {
                    work.d.cancel(true)
                } else {
                    val future = work.d
                    val rootCause = cause.cause
                    future.j(rootCause ?: cause)
                }
                return Unit
            }
        }
    }
}

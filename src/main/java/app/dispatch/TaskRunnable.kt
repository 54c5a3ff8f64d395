/*
 * Holds one deferred action as a Runnable: the kind code picks a branch in run(), and that branch
 * casts target and payload to the types it expects. The branches share no state with each other,
 * so a kind paired with the wrong objects fails at the cast. Kinds 21 and 24 hand off to the
 * private helpers, and kind 26 also has its own constructor. Any kind without a branch runs the
 * payload Runnable and then calls a() on the target inside a finally block.
 */
package app.dispatch

import A.c1_2
import D2.C_2
import D2.D_2
import D2.G_2
import D2.N_2
import D2.f_2
import D2.k0_2
import D2.m0_2
import D2.n_2
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.view.Surface
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.media3.ui.PlayerView
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.perf.metrics.AppStartTrace
import com.belnerex.MainApplication
import app.util.CampaignMapper
import app.util.Y6_2
import java.lang.reflect.Proxy
import java.util.Arrays
import java.util.LinkedHashMap

/**
 * kind picks the branch in run(). target and payload are nullable here, but most branches cast
 * them to non-null types, so a null there throws at the cast. Kinds 16, 18 and 22 are the ones
 * that accept a null payload.
 */
class TaskRunnable(@JvmField val kind:Int, @JvmField val target:Any?, @JvmField val payload:Any?) : Runnable
{
    // The whole body runs while holding the lock on messageUsecase.d, so two tasks for the same
    // use case never interleave. If e.h(c) is true, the event content is converted, combined with
    // the two Cc.a_2 values of a, and wrapped with the event type. Otherwise the raw event is
    // passed to e.c. The catch sits inside the lock, so the lock is always released and no
    // Throwable reaches the executor.
    private fun processEvent()
    {
        val messageUsecase = target as Qe.i_2
        val event = payload as Mc.l
        synchronized( messageUsecase.d ){
            try {
                // This call is made with marker 1, and the matching call at the end uses marker 2.
                // A failure part-way through skips the second call and goes to the catch instead.
                Lc.h_2.a( messageUsecase.b.d, 0, null, null, Qe.e_2( messageUsecase, event, 1 ), 7 )
                val isCampaignRunning = messageUsecase.e.h( messageUsecase.c )

                if ( isCampaignRunning ){
                    val type = event.a
                    val content = vc.e_2.c( event.b )
                    val taggedPayload = Y6_2.a( content, Cc.a_2.a( messageUsecase.a ), Cc.a_2.b( messageUsecase.a ) )
                    val tagged = Se.e_2( type, taggedPayload )
                    Lc.h_2.a( messageUsecase.b.d, 0, null, null, Jd.f_2( 13, messageUsecase, tagged ), 7 )

                    // On duplicate keys the later putAll wins, so entries from f(tagged) replace
                    // those from e(event, tagged).
                    val dataStore = LinkedHashMap<String, Any>()
                    dataStore.putAll( messageUsecase.e( event, tagged ) )
                    dataStore.putAll( messageUsecase.f( tagged ) )

                    // An empty merged map skips the e.j call entirely.
                    if ( dataStore.isNotEmpty() ) {
                        Lc.h_2.a( messageUsecase.b.d, 0, null, null, Jd.f_2( 14, messageUsecase, dataStore ), 7 )
                        messageUsecase.e.j( messageUsecase.c, dataStore )
                    }
                }else{
                    Lc.h_2.a( messageUsecase.b.d, 0, null, null, Qe.c_2( messageUsecase, 12 ), 7 )
                    messageUsecase.e.c( messageUsecase.c, event )
                }
                Lc.h_2.a( messageUsecase.b.d, 0, null, null, Qe.e_2( messageUsecase, event, 2 ), 7 )
            } catch (t:Throwable) {
                // Differs from the calls above by passing 1, the caught throwable and 4 in place
                // of 0, null and 7.
                Lc.h_2.a( messageUsecase.b.d, 1, t, null, Qe.c_2( messageUsecase, 13 ), 4 )
            }
        }
    }

    // Enters and leaves the clock's monitor before reading anything. The empty block makes this
    // thread wait for any current holder of that lock, and by the Java memory model it then sees
    // writes made before that lock was released.
    private fun reportEvent()
    {
        val m4 = target as a0.n_2
        val clock = payload as f_2

        synchronized( clock ) { /* Intentional */ }

        val collector = (m4.i as D_2).d.v0
        val eventTime = collector.H( collector.v_2.e as M2.A_2 )
        collector.L( eventTime, 1020, A3.E_2( eventTime, clock, 8 ) )
    }

    override fun run() {

        when( kind )
        {
            // d(c, d) is followed by a(true) in a finally, so a(true) runs even when delivery
            // throws. Only n_2 is caught, passed with a tag and message to z2.a_2.n, and rethrown
            // wrapped in a RuntimeException. Other exceptions propagate unchanged.
            1 -> {
                val k0 = payload as k0_2

                try {
                    synchronized( k0 ) { /* Intentional Empty Block*/}
                    try {
                        k0.a.d(k0.c, k0.d)
                    } finally {
                        k0.a( true )
                    }
                } catch ( e:n_2) {
                    z2.a_2.n("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            0 -> {

                val g1 = target as G_2
                val w = payload as A3.w

                // L0 counts outstanding work, and the update below runs only when it reaches
                // exactly 0. For example, L0 = 3 with w.c = 2 leaves 1, and the work waits for a
                // later call.
                g1.L0 -= w.c

                val playbackInfoUpdateBy = g1.L0

                // N0 is only cleared once the count hits 0, so a w.d flag from any batched update
                // carries through to the final one.
                if ( w.d ) {
                    g1.M0 = w.e
                    g1.N0 = true
                }

                if ( playbackInfoUpdateBy == 0 )
                {
                    val timeline = w.f.a

                    // Moving from a non-empty current timeline to an empty one resets k1 to -1 and
                    // l1 to 0.
                    if ( !g1.j1.a.p() && timeline.p() ) {
                        g1.k1 = -1
                        g1.l1 = 0L
                    }

                    if ( !timeline.p() ) {
                        val timelines = Arrays.asList( *(timeline as m0_2 ).h )

                        // The loop below pairs s0 and the new list by position, so their sizes are
                        // expected to match. The size check result is passed to z2.a_2.h.
                        z2.a_2.h( timelines.size == g1.s0.size )

                        for ( i in 0 until timelines.size ) {
                            g1.s0[ i ].b = timelines[ i ]
                        }
                    }

                    // positionUs keeps this starting value unless a discontinuity position is
                    // computed below.
                    var positionUs = -9223372036854775807L
                    var hasPositionDiscontinuity = true

                    if ( g1.N0 ) {
                        // A pending discontinuity is dropped when w.f.b and w.f.d match the
                        // current j1.b and j1.s.
                        if ( w.f.b == g1.j1.b && w.f.d == g1.j1.s ) {
                            hasPositionDiscontinuity = false
                        }
                        if ( hasPositionDiscontinuity ) {
                            if (
                                ! timeline.p() &&
                                ! w.f.b.b()
                            ) {
                                val timelinePeriod = w.f.b
                                val periodPositionUs = w.f.d
                                timeline.g(
                                    timelinePeriod.a,
                                    g1.r0
                                )

                                // g() fills r0 for the period, and its offset e is added. For
                                // example, a period position of 5000 with r0.e of 2000 gives
                                // positionUs 7000.
                                positionUs = periodPositionUs + g1.r0.e
                            }else {
                                positionUs = w.f.d
                            }
                        }
                    } else {
                        hasPositionDiscontinuity = false
                    }

                    // Cleared before r0 is called, so the next batch starts with no pending flag.
                    g1.N0 = false
                    g1.r0(
                        w.f,
                        1,
                        hasPositionDiscontinuity,
                        g1.M0,
                        positionUs,
                        -1,
                        false
                    )
                }
            }

            2 -> PlayerView.a( target as PlayerView, payload as Bitmap )

            // Kinds 3 to 7 each forward one android.media.metrics object to the matching report
            // method on d of the E2.l target.
            3 -> (target as E2.l).d.reportTrackChangeEvent( payload as TrackChangeEvent )

            4 -> (target as E2.l).d.reportNetworkEvent( payload as NetworkEvent )

            5 -> (target as E2.l).d.reportPlaybackErrorEvent( payload as PlaybackErrorEvent )

            6 -> (target as E2.l).d.reportPlaybackMetrics( payload as PlaybackMetrics )

            7 -> (target as E2.l).d.reportPlaybackStateEvent( payload as PlaybackStateEvent )

            // Uses the same empty-lock wait on the clock as reportEvent, with 1013 and E2.d_2(19)
            // in place of 1020.
            8 -> {
                val playbackInfoUpdate = target as r4.r_2
                val clock = payload as f_2

                synchronized( clock ) { /* Intentional Empty Block*/}

                val collector = ( playbackInfoUpdate.i as D_2 ).d.v0
                collector.L(
                    collector.H( collector.v_2.e as M2.A_2 ),
                    1013,
                    E2.d_2( 19 )
                )

            }

            9 -> {
                val textCue = payload as F2.l
                val textOutputs = ( target as c1_2 ).e as F2.D_2
                val initial = textOutputs.F1
                // When F1.e is null, nothing is posted and the cue is dropped.
                initial.e?.post(
                    F2.k( initial, textCue, 9 )
                )
            }

            10 -> {
                val sdkInstance = target as Mc.A_2
                val campaignMetaData = payload as de.c_2
                val campaignType = sdkInstance.b.j

                // These two campaign types end the task before any setup is done.
                if (  campaignType == vd.f_2.SEGMENT || campaignType == vd.f_2.M_PARTICLE ) {
                    return
                }

                val manager = jc.k.e( sdkInstance )
                val application = campaignMetaData.i as MainApplication

                // Callbacks are created and registered only while f is null. Repeated runs for the
                // same manager therefore never register a second set.
                synchronized( manager ) {
                    Lc.h_2.a( manager.a.d, 0, null, null, jc.j_2( 13, manager ), 7 )
                    if ( manager.f != null ) {
                        Lc.h_2.a( manager.a.d, 0, null, null, jc.j_2( 14, manager ), 7 )
                    } else {
                        Lc.h_2.a( manager.a.d, 0, null, null, jc.j_2( 15, manager ), 7 )
                        val callbacks = Ic.a_2( manager.a, manager.h )
                        manager.f = callbacks
                        application.registerActivityLifecycleCallbacks( callbacks )
                    }
                }

                val context = application.applicationContext

                // The class-object lock is shared by every manager, unlike the per-manager lock
                // above. The return inside it exits run() and releases the lock.
                synchronized( jc.h_2::class.java ) {
                    try {
                        Lc.h_2.a( manager.a.d, 0, null, null, jc.j_2( 16, manager ), 7 )
                        if ( manager.e != null ) {
                            Lc.h_2.a( manager.a.d, 0, null, null, jc.j_2( 17, manager ), 7 )
                            return
                        }
                        val appContext = context.applicationContext
                        manager.e = Ic.g_2( appContext, manager.a )

                        // If J() is false, the manager.a() call is not made here. Instead
                        // jc.g_2(manager, 2) is handed to T.
                        if ( ud.f_2.J() ) {
                            manager.a()
                        } else {
                            Lc.h_2.a( manager.a.d, 0, null, null, jc.j_2( 18, manager ), 7 )
                            ud.f_2.T( jc.g_2( manager, 2 ) )
                        }
                    } catch (t:Throwable){
                        Lc.h_2.a( manager.a.d, 1, t, null, jc.j_2( 19, manager ), 4 )
                    }
                }
            }

            11 -> {

                val sdkInstance = target as Mc.A_2
                val callback = payload as Gc.h_2

                try {
                    c6.d_2.i( 0, null, null, Gc.f_2( callback, 9 ), 7 )
                    val appId = sdkInstance.a.a
                    // a stored entry can never be cast to the expected type
                    if ( Cc.a_2.d.get( appId ) != null ) {
                        throw ClassCastException()
                    }
                } catch ( t:Throwable ) {
                    Lc.h_2.a( sdkInstance.d, 1, t, null, Gc.f_2( callback, 10 ), 4 )
                }
            }

            12 -> (target as H1.b_2 ).i( payload as Typeface )

            13 -> {

                val context = payload as Context
                val referrerClient = target as Jb.c_2

                // Reflection is used throughout: newBuilder(Context) is invoked statically on
                // null, build() supplies the client stored in b, and a dynamic proxy for the
                // listener class, backed by Jb.b_2(0, referrerClient), is stored in c.
                // startConnection then receives c. If a later step throws, b may already be set.
                // The exception is printed to stderr and not rethrown.
                try {
                    val clientClass = Jb.c_2.f
                    val builder = clientClass.getMethod( "newBuilder", Context::class.java ).invoke( null, context )
                    referrerClient.b = builder.javaClass.getMethod( "build" ).invoke( builder )

                    val listenerClass = Jb.c_2.g
                    referrerClient.c = Proxy.newProxyInstance(
                        listenerClass.classLoader,
                        arrayOf<Class<*>>( listenerClass ),
                        Jb.b_2( 0, referrerClient )
                    )
                    clientClass.getMethod( "startConnection", listenerClass ).invoke( referrerClient.b, referrerClient.c )
                } catch ( e:Exception ) {
                    System.err.println( "RNInstallReferrerClient exception. getInstallReferrer will be unavailable: " + e.message )
                    e.printStackTrace( System.err )
                }
            }

            14 -> {
                val view = target as View
                val nudgeProps: Id.e_2 = payload as Jd.q_2

                // A view that is already GONE is left alone, so the animation is not restarted.
                if ( view.visibility == View.GONE ) return

                val animation = AnimationUtils.loadAnimation( nudgeProps.a.a, 2130772003 )
                animation.duration = 300L
                animation.fillAfter = false

                // The animation is attached and the view hidden in the same step; fillAfter false
                // means the animated end state is not kept once it finishes.
                view.animation = animation
                view.visibility = View.GONE
            }

            15 -> {

                val nudge = target as Jd.C_2
                val props = nudge.a
                val layout = payload as RelativeLayout

                val context = props.b

                // g is called only if u returns without throwing. Any Throwable from these steps
                // is caught and passed on with level 1 and 4.
                try {
                    Lc.h_2.a( context.d, 1, null, null, Jd.w( nudge, 3 ), 6 )

                    val controller = Fd.Q_2.b( context ).b
                    val campaign = CampaignMapper.a( context, props.c )
                    Lc.h_2.a( context.d, 0, null, null, Jd.w( nudge, 4 ), 7 )
                    controller.u( campaign, props.a, layout )
                    Fd.Q_2.c( context ).g( props.c, "IMP_VDO_LOAD_FLR" )
                } catch (t:Throwable) {
                    Lc.h_2.a( props.b.d, 1, t, null, Jd.w( nudge, 5 ), 4 )
                }

            }

            // payload is passed as it is and may be null.
            16 -> (target as z2.d_2<Any?> ).accept( payload )

            17 -> (target as M2.S_2 )
            .C( payload as T2.z_2 )

            18 -> {
                val firebasePerformanceMeta = payload as Context?
                val metaData = target as Ma.v
                // The preferences are opened at most once. A null context or an already-set a
                // leaves a unchanged.
                if ( metaData.a == null && firebasePerformanceMeta != null ) {
                    metaData.a = firebasePerformanceMeta.getSharedPreferences( "FirebasePerfSharedPrefs", Context.MODE_PRIVATE )
                }
            }

            19 -> {
                val command = payload as Runnable

                try {
                    // If the priority can't be set, the command still runs.
                    android.os.Process.setThreadPriority( android.os.Process.THREAD_PRIORITY_BACKGROUND )
                } catch ( _:Throwable ) { /* ignored */ }

                // The lowered priority stays on this thread after command returns.
                command.run()
            }

            // The metric from g() must be a Wa.A_2. It is handed to e.c together with
            // FOREGROUND_BACKGROUND.
            20 -> {
                val memoryTrace = target as AppStartTrace
                val metric = ( payload as Wa.x_2 )
                    .g() as Wa.A_2
                val state = Wa.i_2.FOREGROUND_BACKGROUND
                memoryTrace.e
                .c( metric, state )
            }

            21 -> processEvent()

            22 -> {
                val botInfo = (target as r4.r_2).i as Ge.b_2
                val botModel = botInfo.h as R2.x_2
            }

            23 -> {
                val m4 = target as a0.n_2
                val pref = payload as w2.a0_2

                ( m4.i as D_2 )
                    .d.h1 = pref

                val runnable = C_2( pref )
                m4.i
                    .d.p0.e(
                        25, runnable
                    )
            }

            24 -> reportEvent()

            // The new texture and a Surface wrapping it are stored, and each entry in d receives
            // the new surface through o0. Only after that are the previous texture and surface
            // released; on the first call both are null and the ?. calls skip them.
            25 -> {
                val surfaceView = target as S2.m_2
                val oldTexture = surfaceView.y
                val oldSurface = surfaceView.m0
                val texture = payload as SurfaceTexture
                val surface = Surface( texture )
                surfaceView.y = texture
                surfaceView.m0 = surface
                for ( i in surfaceView.d ){
                    (i as D_2 ).d.o0( surface )
                }
                oldTexture?.release()
                oldSurface?.release()
            }

            // Kinds 26 and 27 pass the payload to t or q on the same U9.D_2 target.
            26 -> (target as U9.D_2 ).t( payload as ListenableFuture<*> )
            27 -> (target as U9.D_2 ).q( payload as P9.C_2 )

            28 -> {
                val transport = target as Ua.f_2
                val args = payload as Ua.b_2
                // args.a and args.b are passed to dispatchLog in that order.
                transport
                .dispatchLog( args.a, args.b )
            }

            else -> {
                // Every kind not matched above lands here, including negative values. registry.a()
                // runs in finally even if command throws, and that exception still propagates.
                val command = payload as Runnable
                val registry = target as androidx.appcompat.app.q_2

                try {
                    command.run()
                } finally {
                    registry.a()
                }
            }

        }
    }

    // Always builds a kind 26 task, whose run() calls t(future) on target.
    constructor( target:U9.D_2, tag:Int, future:ListenableFuture<*> ) : this( 26, target, future )
}

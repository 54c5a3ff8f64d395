/*
 * Carries a target, a boolean and a kind into a single Runnable, and run() uses kind to choose
 * which object receives the boolean. The secondary constructor takes the boolean first and
 * reorders it into the primary one. Most branches cast the target and pass the flag to one method.
 * Kind 1 and the final branch keep their own state so that repeated calls with the same flag send
 * nothing new, and any kind above 7 is treated as a JavaTimerManager.
 */
package app.push.messages

import android.app.Activity
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.AudioStreamImpl
import androidx.core.view.N0_2
import app.dispatch.DispatchOwner
import app.dispatch.DispatchTask
import app.inapp4.SdkRequest
import com.facebook.react.modules.core.JavaTimerManager
import com.facebook.react.modules.statusbar.StatusBarModule
import com.swmansion.reanimated.keyboard.WindowsInsetsManager
import listeners.PushListener
import logutil.LogHelper
import events.EventHub
import channel.PushType
import clicks.ClickEvent
import actions.ClickAction
import screens.AppearableView
import screens.AppearState
import choreographer.IdleEventType

class ActionRunnable(val target: Any?, val flag: Boolean, val kind: Int) : Runnable {

    constructor(flag: Boolean, target: Any?, kind: Int) : this(target, flag, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val listener = target as PushListener
                val booleanVal = flag
                LogHelper.log(0, null, null, ObjectLogMessage(listener, booleanVal, 10), 7)
                // The flag travels with a PUSH click event, which is logged and then published
                // through the event hub.
                EventHub.send(ClickAction(ClickEvent(booleanVal, PushType.PUSH)))
            }
            1 -> {
                val request = target as SdkRequest
                val enabled = flag
                val owner = request.owner as DispatchOwner
                val core = owner.core

                // A message is sent only when the flag differs from pendingFlag, so repeated calls
                // with the same value produce a single message 23.
                if (core.pendingFlag != enabled) {
                    core.pendingFlag = enabled
                    core.messageHandler.send(23, DispatchTask(enabled, 1))
                }
            }
            2 -> {
                val viewItem = target as AppearableView
                // True dispatches DID_APPEAR and animates alpha to 1; false dispatches WILL_APPEAR
                // and animates to 0.
                if (flag) {
                    viewItem.dispatchState(AppearState.DID_APPEAR, viewItem)
                    viewItem.animateAlpha(false, 1f)
                } else {
                    viewItem.dispatchState(AppearState.WILL_APPEAR, viewItem)
                    viewItem.animateAlpha(false, 0f)
                }
            }
            3 -> {
                val adapter = target as N0_2
                val b = flag
                val animator = adapter.a
                if (b) {
                    animator.show(1)
                } else {
                    animator.hide(1)
                }
            }
            4 -> {
                StatusBarModule.a(target as Activity, flag)
            }
            5 -> {
                Camera2CameraControl.e(target as Camera2CameraControl, flag)
            }
            6 -> {
                AudioStreamImpl.a(target as AudioStream.AudioStreamCallback, flag)
            }
            7 -> {
                WindowsInsetsManager.c(target as WindowsInsetsManager, flag)
            }
            else -> {
                val manager = target as JavaTimerManager
                val b = flag
                // Under the lock of manager.x, p0 is set after posting the idle frame callback and
                // cleared after removing it. The callback is therefore posted at most once and
                // removed only if it was posted, however often the same flag arrives.
                synchronized(manager.x) {
                    if (b) {
                        if (!manager.p0) {
                            manager.i.postFrameCallback(IdleEventType.IDLE_EVENT, manager.m0)
                            manager.p0 = true
                        }
                    } else if (manager.p0) {
                        manager.i.removeFrameCallback(IdleEventType.IDLE_EVENT, manager.m0)
                        manager.p0 = false
                    }
                }
            }
        }
    }
}

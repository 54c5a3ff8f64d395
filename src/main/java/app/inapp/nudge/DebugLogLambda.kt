/*
 * Packs many unrelated deferred actions into one zero-argument function, with the action selected
 * by kind. Most kinds build a log message string from owner and arg, so the string is formed only
 * when the function is invoked. The other kinds do real work on Compose layout and semantics
 * structures: a node-chain walk that applies a semantics configuration (18), a child placement
 * pass (19), key and motion dispatch into AndroidComposeView (20, 21), reporting changes in two
 * observed values (22), and resolving bounds (26). Since owner and arg are untyped, the caller
 * must pair each kind with objects of the expected types.
 */
package app.inapp.nudge

import inappstyle.ImageStyle
import inappviews.InAppContainerView
import app.inapp.widget.TextWidget as ButtonWidgetBuilder
import inappwidgets.CampaignViewBuilder
import app.inapp.widget.MediaWidget as ImageWidgetBuilder
import campaignpath.CampaignPathInfo
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.AndroidComposeView
import kotlin.jvm.internal.Ref.ObjectRef
import kotlin.jvm.internal.Lambda
import android.media.MediaPlayer
import android.view.KeyEvent
import android.view.MotionEvent
import java.io.Serializable

/**
 * kind picks the branch of invoke. owner and arg are cast inside each branch, and several message
 * kinds print them directly through toString.
 */
class DebugLogLambda(val kind: Int, val owner: Any?, val arg: Any?) : Lambda<Any?>(0),
    Function0<Any?> {

    /**
     * Drops its first argument and reorders the rest, storing serializable as owner.
     */
    constructor(ignored: Any?, serializable: Serializable, arg: Any?, kind: Int) : this(kind, serializable, arg)

    /**
     * Returns a String for message kinds and Unit for kinds 9, 18, 19 and 22. Kinds 20 and 21
     * return the helper's result, and kind 26 returns bounds or null. Any kind outside 0..28 falls
     * into the last branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                "InApp_8.8.1_NudgeBuilder setPrimaryContainerDimensions() : fullScreen dimension: $arg"
            }
            1 -> {
                "InApp_8.8.1_NudgeBuilder transformMarginForInAppPosition() : Position: $arg"
            }

            2 -> {
                val videoNudgeBuilder = owner as VideoNudgeBuilder
                val mediaPlayer = arg as MediaPlayer
                val currentPosition = mediaPlayer.currentPosition
                val videoHeight = mediaPlayer.videoHeight
                val videoWidth = mediaPlayer.videoWidth
                // This is float division, so a videoHeight of 0 gives Infinity or NaN instead of
                // throwing. For example, 1920 by 1080 prints about 1.7777778.
                val aspectRatio = videoWidth.toFloat() / videoHeight
                "${videoNudgeBuilder.tag} createView(): onPrepareListener(): currentPosition= $currentPosition videoHeight= $videoHeight videoWidth= $videoWidth aspectRatio= $aspectRatio"
            }
            // Kinds 3, 4, 5 and 8 all require owner to be a ButtonWidgetBuilder, and they print
            // arg through toString.
            3 -> " ${(owner as ButtonWidgetBuilder).widgetTag} create() : Will create button widget: $arg"
            4 -> " ${(owner as ButtonWidgetBuilder).widgetTag} create() : Style: $arg"
            5 -> " ${(owner as ButtonWidgetBuilder).widgetTag} create() : Padding: $arg"
            6 -> {
                val imageBuilder = owner as ImageWidgetBuilder
                val style = arg as ImageStyle
                "${imageBuilder.widgetTag} loadGif() : Real dimensions: ViewDimension(width:${style.width.toInt()}, height: ${style.height.toInt()}"
            }

            7 -> {
                val campaignBuilder = owner as CampaignViewBuilder
                "${campaignBuilder.widgetTag} create() : Campaign dimensions: $arg"
            }

            8 -> {
                "${(owner as ButtonWidgetBuilder).widgetTag} createTextView() : Padding: $arg"
            }
            9 -> {
                // This is a side-effect kind that logs nothing and yields Unit.
                val pointerInputModifierNode = owner as L0.d_2
                pointerInputModifierNode.d(arg as s0.q_2)
                Unit
            }

            // In this kind, owner is printed as the attribute name and arg as its value.
            10 -> {
                "InApp_8.8.1_HtmlJavaScriptInterface setUserAttribute() : name: $owner value: $arg, unsupported data type."
            }
            11 -> {
                val containerView = owner as InAppContainerView
                val keyEvent = arg as KeyEvent
                "${containerView.logTag} dispatchKeyEvent() : Event: $keyEvent"
            }
            // Kinds 12 and 17 cast arg to CampaignPathInfo and print only its campaignId.
            12 -> {
                "TriggerEvaluator_1.4.0_CampaignHandler deleteCampaignPath() : ${(arg as CampaignPathInfo).campaignId} deleting data's"
            }
            13 -> {
                "TriggerEvaluator_1.4.0_CampaignHandler onEventPerformed() : processing event $arg"
            }
            // A LinkedHashMap prints its entries in insertion order.
            14 -> {
                "TriggerEvaluator_1.4.0_CampaignHandler onEventPerformed() : successfully evaluated campaign - ${(arg as LinkedHashMap<*, *>)}"
            }
            // Only the size of the set is logged, not its elements.
            15 -> {
                "TriggerEvaluator_1.4.0_CampaignPathManager getLastNodesForPath() : last size = ${(arg as LinkedHashSet<*>).size}"
            }
            16 -> {
                "TriggerEvaluator_1.4.0_Evaluator evaluateCampaign() : triggerPoint = $owner, pathInfo = $arg"
            }
            17 -> {
                "TriggerEvaluator_1.4.0_ModuleCacheManager addCacheForCampaignPath() : ${(arg as CampaignPathInfo).campaignId}"
            }
            18 -> {
                // Walks the node chain from its tail and hands every node of kind 8 the shared configuration.
                val nodeChain = (owner as LayoutNode).G0
                // If bit 8 of v_2 on g is clear, the whole walk is skipped and nothing is visited.
                if (((nodeChain.g as s0.q_2).v_2 and 8) != 0) {
                    // The outer loop starts at f and follows w, descending into each node whose i
                    // mask has bit 8 set.
                    var node: s0.q_2? = nodeChain.f as R0.w0_2
                    while (node != null) {
                        if ((node.i and 8) != 0) {
                            // stack is allocated only when a delegating node has two or more
                            // matching delegates. With exactly one match, the walk moves straight
                            // to it without allocating.
                            var stack: i0.e_2<s0.q_2>? = null
                            var current: s0.q_2? = node
                            while (current != null) {
                                if (current is R0.u0_2) {
                                    val semanticsNode = current
                                    val mergeDescendants = semanticsNode.F()
                                    val configRef = arg as ObjectRef<Any?>
                                    // When merging applies, configRef is replaced by a new Z0.k
                                    // marked v = true. Every node handled after this point
                                    // receives that new object.
                                    if (mergeDescendants) {
                                        val config = Z0.k()
                                        configRef.element = config
                                        config.v = true
                                    }
                                    // The cast assumes configRef already holds a Z0.k, either set
                                    // just above or supplied by the caller.
                                    if (semanticsNode.t0()) {
                                        (configRef.element as Z0.k).i = true
                                    }
                                    semanticsNode.T(configRef.element as Z0.x_2)
                                } else if ((current.i and 8) != 0 && current is R0.n_2) {
                                    // Scans the delegate list r0 through x_3, counting delegates
                                    // that have bit 8. The first match becomes current; from the
                                    // second match on, the pending current and every further match
                                    // are pushed onto stack.
                                    var delegate: s0.q_2? = current.r0
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.i and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = i0.e_2(arrayOfNulls<s0.q_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(delegate)
                                            }
                                        }
                                        delegate = delegate.x_3
                                    }
                                    // With exactly one match, the loop continues on that delegate
                                    // without popping. With zero or several matches, control falls
                                    // through to pop the next pending node.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Takes the next pending node from stack, and the inner loop ends
                                // once this yields null.
                                current = R0.f_2.f(stack)
                            }
                        }
                        node = node.w
                    }
                }
                Unit
            }

            19 -> {
                val passDelegate = owner as R0.Q_2
                val layoutDelegate = passDelegate.x
                layoutDelegate.h = 0
                val children = layoutDelegate.a.B()
                val content = children.d
                val size = children.i
                // Before placement, each child's Y is moved into X and Y is set to Int.MAX_VALUE
                // as a marker. Any InLayoutBlock usage is reset to NotUsed.
                for (index in 0 until size) {
                    val child = (content[index] as LayoutNode).H0.q!!
                    child.X = child.Y
                    child.Y = Int.MAX_VALUE
                    if (child.Z == R0.E_2.InLayoutBlock) {
                        child.Z = R0.E_2.NotUsed
                    }
                }
                val currentDelegate = passDelegate.x
                val currentChildren = currentDelegate.a.B()
                val currentContent = currentChildren.d
                val currentSize = currentChildren.i
                // Clears flag d on each child's u0 before placement, so only values set during
                // this pass are seen afterwards.
                for (index in 0 until currentSize) {
                    val child = (currentContent[index] as LayoutNode).H0.q!!
                    child.u0.d = false
                }
                val outerState = passDelegate.f().S0
                val layoutNode = currentDelegate.a
                // The m0 flag is copied to each child state before D0().placeChildren() runs and cleared
                // afterwards, so it holds only during that call.
                if (outerState != null) {
                    val flag = outerState.m0
                    val list = layoutNode.`getChildren$ui_release`()
                    val listSize = list.size
                    for (index in 0 until listSize) {
                        val childState = list[index].`getOuterCoordinator$ui_release`().T0()
                        if (childState != null) {
                            childState.m0 = flag
                        }
                    }
                }
                (arg as R0.t_2).D0().placeChildren()
                // S0 is read again here instead of reusing outerState, so the m0 reset follows
                // S0's value after placement.
                if (passDelegate.f().S0 != null) {
                    val list = layoutNode.`getChildren$ui_release`()
                    val listSize = list.size
                    for (index in 0 until listSize) {
                        val childState = list[index].`getOuterCoordinator$ui_release`().T0()
                        if (childState != null) {
                            childState.m0 = false
                        }
                    }
                }
                val placedChildren = layoutNode.B()
                val placedContent = placedChildren.d
                val placedSize = placedChildren.i
                // t0(true) is called on a child whose Y still holds the marker but whose previous
                // value differed. For example, X = 3 and Y = MAX triggers it, while X = Y = MAX
                // does not.
                for (index in 0 until placedSize) {
                    val child = (placedContent[index] as LayoutNode).H0.q!!
                    val previous = child.X
                    val next = child.Y
                    if (previous != next && next == Int.MAX_VALUE) {
                        child.t0(true)
                    }
                }
                val finalChildren = layoutNode.B()
                val finalContent = finalChildren.d
                val finalSize = finalChildren.i
                // Finally copies u0.d into u0.e on each child, keeping this pass's value.
                for (index in 0 until finalSize) {
                    val child = (finalContent[index] as LayoutNode).H0.q!!
                    val lines = child.u0
                    lines.e = lines.d
                }
                Unit
            }

            20 -> {
                val componentActivityV1 = owner as AndroidComposeView
                AndroidComposeView.d(componentActivityV1, arg as KeyEvent)
            }

            21 -> {
                val arg1 = arg as MotionEvent
                val anonymousClass15 = owner as AndroidComposeView

                // The argument order is reversed from kind 20: the event comes first, then the
                // view.
                AndroidComposeView.c(arg1, anonymousClass15)
            }

            22 -> {
                // Reports changed values of the two observed sources, then stores their current values.
                val scope = owner as S0.O0_2
                val horizontal = scope.w
                val vertical = scope.x
                val oldX = scope.i
                val oldY = scope.v
                // A delta exists only when both the source and the stored previous value are
                // present. For example, a previous value of 10f and a current value of 14.5f give
                // 4.5f, while a null previous value gives 0, so the first observation reports
                // nothing.
                val deltaX = if (horizontal != null && oldX != null) (horizontal.a.invoke() as Number).toFloat() - oldX else 0.0f
                val deltaY = if (vertical != null && oldY != null) (vertical.a.invoke() as Number).toFloat() - oldY else 0.0f
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val id = scope.d
                    val delegate = arg as S0.F_2
                    val virtualId = delegate.r(id)
                    val first = delegate.k().b(delegate.k)
                    if (first != null) {
                        // An IllegalStateException from either handle update is swallowed, so the
                        // invalidate and the later steps still run.
                        try {
                            val handle = delegate.m
                            if (handle != null) {
                                handle.l(delegate.b(first))
                            }
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    val second = delegate.k().b(delegate.l_2)
                    if (second != null) {
                        try {
                            val handle = delegate.n
                            if (handle != null) {
                                handle.l(delegate.b(second))
                            }
                        } catch (e: IllegalStateException) {
                            // ignored
                        }
                    }
                    // Invalidation runs whenever either delta is nonzero, whether or not the
                    // lookups found entries.
                    delegate.a.invalidate()
                    val target = delegate.k().b(virtualId)
                    if (target != null) {
                        val semanticsNode = target.a
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.c
                            if (layoutNode != null) {
                                // Sources are recorded under virtualId in p and q only when the
                                // target, its semantics node and its layout node all exist.
                                if (horizontal != null) {
                                    delegate.p.h(virtualId, horizontal)
                                }
                                if (vertical != null) {
                                    delegate.q.h(virtualId, vertical)
                                }
                                delegate.n(layoutNode)
                            }
                        }
                    }
                }
                // The stored values are refreshed on every invocation, even when nothing changed,
                // so the next delta is measured from this reading.
                if (horizontal != null) {
                    scope.i = horizontal.a.invoke() as Float
                }
                if (vertical != null) {
                    scope.v = vertical.a.invoke() as Float
                }
                Unit
            }

            23 -> {
                "TriggerEvaluator_1.4.0_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : module = $arg"
            }
            24 -> {
                "TriggerEvaluator_1.4.0_TriggerEvaluatorRepository getActiveCampaignsPathInfo() : activeCampaignPaths = ${(arg as ArrayList<*>)}"
            }
            25 -> {
                "TriggerEvaluator_1.4.0_TriggerEvaluatorRepository saveCampaignForModule() : pathInfo = $arg"
            }
            26 -> {
                // If the owner function yields non-null bounds, those are returned and the
                // coordinator is never consulted.
                val function = owner as Function0<*>?
                if (function != null) {
                    val bounds = function.invoke() as y0.b_2?
                    if (bounds != null) {
                        return bounds
                    }
                }
                var coordinator: NodeCoordinator? = arg as NodeCoordinator
                // arg must be non-null because of the assertion. When V0().p0 is false, the
                // coordinator is dropped and the result is null.
                if (!coordinator!!.V0().p0) {
                    coordinator = null
                }
                var result: y0.b_2? = null
                if (coordinator != null) {
                    // Otherwise, bounds are built from 0L and a value that a helper derives from
                    // coordinator.i.
                    result = e9.v7_2.a(0L, app.util.S5_2.d(coordinator.i))
                }
                result
            }

            27 -> {
                "Core_ActionNotifier notifyObservers() : Notifying observers - $arg"
            }
            28 -> {
                "Core_StateNotifier notifyObservers() : Notifying observers - $arg"
            }

            else -> {
                "Core_StateNotifier onUserIdentityUpdated() : current: $owner, previous:${(arg as Map<*, *>)}"
            }
        }

    }
}

package flows

import imaging.DrawSizeFlow
import imaging.SizeRequestStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Terminal operations on flows. */
object FlowTerminals {
    /** The first value [flow] gives; suspends through [step] until then. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun first(flow: DrawSizeFlow, step: SizeRequestStep): Any? {
        val source = flow.source as Flow<Any?>
        val block: suspend () -> Any? = { source.first { flow.kind != 0 || it != null } }
        return (block as (SizeRequestStep) -> Any?).invoke(step)
    }
}

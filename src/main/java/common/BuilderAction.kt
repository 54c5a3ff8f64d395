package common

import navigation.AnimSpec
import navigation.PopUpToSpec

/** One navigation options block; [kind] 10 turns the animations off, 11 saves the state popped. */
class BuilderAction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(target: Any?): Any? {
        when (kind) {
            10 -> {
                val anim = target as AnimSpec
                anim.enter = 0
                anim.exit = 0
            }
            11 -> (target as PopUpToSpec).saveState = true
        }
        return Unit
    }
}

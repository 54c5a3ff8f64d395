package bridgelog

import jsonmodel.IdentityObject

/** Log lines that show a payload JS sent; [kind] picks the text. */
class PayloadLogMessage(val payload: IdentityObject, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        1 -> "MoEReactBridge getUserAttributes() : payload: $payload"
        else -> "MoEReactBridge payload: $payload"
    }
}

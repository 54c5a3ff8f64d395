package pushtoken

import com.facebook.react.bridge.Callback

/** Records why a token promise was rejected. */
class TokenRejectCallback(val provider: PushTokenProvider) : Callback {
    override fun invoke(vararg args: Any?) {
        provider.lastRejection = args.joinToString(": ")
    }
}

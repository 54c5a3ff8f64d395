package pushtoken

import com.facebook.react.bridge.Callback

/** Records the token a promise resolved with for [instanceId]. */
class TokenResolveCallback(val provider: PushTokenProvider, val instanceId: String) : Callback {
    override fun invoke(vararg args: Any?) {
        provider.resolvedTokens[instanceId] = args.firstOrNull() ?: ""
    }
}

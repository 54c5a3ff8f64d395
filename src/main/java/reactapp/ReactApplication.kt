package reactapp

import com.facebook.react.runtime.ReactHostImpl

/** An application that serves a React Native host. */
interface ReactApplication {
    val reactHost: ReactHostImpl
}

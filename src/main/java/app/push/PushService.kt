package app.push

/** The push service a token or message came through. */
enum class PushService {
    FCM,
    PUSH_KIT,
    MI_PUSH,
}

package push.inapp.payload

/**
 * The action type each notification button's "action_tag" stands for. Both m_track (an event) and
 * m_set (a user attribute) are track actions.
 */
object ActionTagMap {
    @JvmField
    val tagToType: Map<String, String> = mapOf(
        "m_nav" to "navigate",
        "m_share" to "share",
        "m_call" to "call",
        "m_copy" to "copy",
        "m_track" to "track",
        "m_set" to "track",
        "m_snooze" to "snooze",
        "m_remind_later" to "remindLater",
        "m_custom" to "custom",
    )
}

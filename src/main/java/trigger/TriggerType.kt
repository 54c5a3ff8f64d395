package trigger

/** Whether a trigger node is the campaign's primary event or one of the secondary events. */
enum class TriggerType {
    PRIMARY,
    SECONDARY,
}

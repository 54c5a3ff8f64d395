/*
 * Builds one of several log lines from two values, picked by a numeric kind; any unlisted kind
 * falls back to a generic line holding the kind and both values.
 */
package app.push.tasks

/**
 * A log line about two values, picked by kind. The owner, when given, is not used in the text.
 */
class MultiLogMessage private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val owner: Any?,
) : () -> String {

    constructor(kind: Int, first: Any?, second: Any?) : this(kind, first, second, null)

    constructor(kind: Int, first: Any?) : this(kind, first, null, null)

    /**
     * The owner comes first and the kind last, which keeps this signature apart from the private
     * one of the same arity.
     */
    constructor(owner: Any, first: Any?, second: Any?, kind: Int) : this(kind, first, second, owner)

    /**
     * For example, kind 10 with second "LIVE" gives "Core_EnvironmentHandler setupEnvironment() :
     * Saved Environment: LIVE", and first is ignored.
     */
    override fun invoke(): String = when (kind) {
        8 -> "InApp_8.8.1_Evaluator isCampaignEligibleForDisplay() : Meta: $first State: $second"
        10 -> "Core_EnvironmentHandler setupEnvironment() : Saved Environment: $second"
        15 -> "InApp_8.8.1_Utils isActivityContextMatched() : currentContexts: $first, visibleContexts: $second"
        17 -> "InApp_8.8.1_HtmlNudgeViewEngine setMargin() : position: $first, margin: $second"
        else -> "MultiLogMessage($kind) : $first $second"
    }
}

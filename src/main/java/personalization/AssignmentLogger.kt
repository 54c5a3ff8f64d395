package personalization

import providers.ValueProvider

/**
 * Reports personalization assignments to Analytics, got from [analyticsConnectorProvider] when
 * one is there; [loggedChoiceIds] is the last choice id reported for each arm key.
 */
class AssignmentLogger(val analyticsConnectorProvider: ValueProvider) {
    val loggedChoiceIds: MutableMap<String?, String> = HashMap()
}

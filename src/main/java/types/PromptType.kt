package types

/** What a campaign asks the user for; PUSH_OPT_IN asks for the notification permission. */
enum class PromptType { NONE, PUSH_OPT_IN }

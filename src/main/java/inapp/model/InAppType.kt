package inapp.model

/** How a campaign's view is made: from its HTML, or natively from its widgets. */
enum class InAppType { HTML, NATIVE }

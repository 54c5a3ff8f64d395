package navigation

import java.util.UUID

/** One visit of a destination on the back stack, told apart from other visits by [id]. */
class BackStackEntry(val destination: Destination, val id: String = UUID.randomUUID().toString())

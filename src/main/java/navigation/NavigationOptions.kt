package navigation

/** Options of one navigation (how the back stack changes and which animations run). */
class NavigationOptions

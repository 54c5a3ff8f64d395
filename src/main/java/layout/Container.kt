package layout

import style.ViewStyle

/** A container widget of an in-app template, with its style. */
class Container(val style: ViewStyle)

package model

import androidx.lifecycle.i0_2

/** A view model that its factory's initializer makes with no arguments. */
class ScreenModel : i0_2()

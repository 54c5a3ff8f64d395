// Stands in for Material's com.google.android.material.chip.Chip (an AAR): a checkable view with the app's own change listener (n0, its obfuscated name).
package com.google.android.material.chip

import android.content.Context
import android.widget.CheckBox
import android.widget.CompoundButton

open class Chip(context: Context) : CheckBox(context) {
  @JvmField
  var n0: CompoundButton.OnCheckedChangeListener? = null
}

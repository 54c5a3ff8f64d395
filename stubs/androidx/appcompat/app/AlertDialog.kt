// Stands in for androidx.appcompat.app.AlertDialog (an AAR): its Builder, on the platform's dialog.
package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface

class AlertDialog {
  class Builder(context: Context) {
    private val builder = android.app.AlertDialog.Builder(context)

    fun setItems(items: Array<out CharSequence>, listener: DialogInterface.OnClickListener): Builder {
      builder.setItems(items, listener)
      return this
    }

    fun show(): android.app.AlertDialog = builder.show()
  }
}

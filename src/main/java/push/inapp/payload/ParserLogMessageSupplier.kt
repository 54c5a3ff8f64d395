/*
 * Maps kinds 0 to 2 to fixed parser log prefixes, and any other kind to the hasTemplate prefix.
 */
package push.inapp.payload

import parser.PayloadParser

class ParserLogMessageSupplier(val parser: PayloadParser, val kind: Int) :
  Function0<Any> {
  override fun invoke(): Any {
    return when (kind) {
      0 -> "PushBase_8.4.0_Parser actionButtonsFromJson() : "
      1 -> "PushBase_8.4.0_Parser buttonFromJson() : "
      2 -> "PushBase_8.4.0_Parser getText() : "
      else -> "PushBase_8.4.0_Parser hasTemplate() : "
    }
  }
}

// Stand-in for the messaging SDK's public entry class (com.moengage.core.MoEngage, served only
// as an AAR): it carries the initialisation builder to the SDK's initialiser.
package com.moengage.core

class MoEngage(val builder: Any)

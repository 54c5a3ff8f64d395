// Stands in for com.moengage.inapp.internal.InAppHandlerImpl, the messaging SDK's in-app module
// entry (an AAR); the core makes it by reflection, so its presence means the module is there.
package com.moengage.inapp.internal

class InAppHandlerImpl

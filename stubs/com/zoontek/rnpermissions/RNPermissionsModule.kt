// Stands in for react-native-permissions's com.zoontek.rnpermissions.RNPermissionsModule (an AAR, outside Maven's class path): its name and constructor.
package com.zoontek.rnpermissions

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class RNPermissionsModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "RNPermissions"
}

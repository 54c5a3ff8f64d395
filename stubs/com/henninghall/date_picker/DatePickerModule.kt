// Stands in for react-native-date-picker's com.henninghall.date_picker.DatePickerModule (an AAR, outside Maven's class path): its name and constructor.
package com.henninghall.date_picker

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule

class DatePickerModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  override fun getName() = "RNDatePicker"
}

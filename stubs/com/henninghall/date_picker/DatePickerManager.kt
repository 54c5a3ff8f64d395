// Stands in for react-native-date-picker's com.henninghall.date_picker.DatePickerManager (an AAR, outside Maven's class path): its name and constructor.
package com.henninghall.date_picker

import com.facebook.react.uimanager.ViewManager

class DatePickerManager : ViewManager<Any, Any>() {
  override fun getName() = "RNDatePicker"
}

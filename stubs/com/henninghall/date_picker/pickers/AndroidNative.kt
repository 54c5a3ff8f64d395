// Stands in for react-native-date-picker's com.henninghall.date_picker.pickers.AndroidNative (an AAR, outside Maven's class path): the platform number picker it is.
package com.henninghall.date_picker.pickers

import android.content.Context
import android.widget.NumberPicker

open class AndroidNative(context: Context) : NumberPicker(context)

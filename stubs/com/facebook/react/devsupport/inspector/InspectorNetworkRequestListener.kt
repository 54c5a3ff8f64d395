// Stands in for React Native's com.facebook.react.devsupport.inspector.InspectorNetworkRequestListener (react-android AAR): what the debugger hears of a network load.
package com.facebook.react.devsupport.inspector

interface InspectorNetworkRequestListener {
  fun onHeaders(status: Int, headers: Map<String, String>)

  fun onData(data: String)

  fun onError(message: String)

  fun onCompletion()
}

// Stands in for the LINE SDK's com.linecorp.linesdk.api.LineApiClientBuilder (an AAR): builds the
// client for a channel. The LINE servers are not reached; the client only carries its channel.
package com.linecorp.linesdk.api

import android.content.Context

class LineApiClient(val channelId: String)

class LineApiClientBuilder(private val context: Context, private val channelId: String) {
    fun build(): LineApiClient = LineApiClient(channelId)
}

// Stand-in for Intercom's io.intercom.android.nexus.NexusConfig (Intercom Android SDK, AAR only):
// the realtime connection settings. Only what the app calls.
package io.intercom.android.nexus

class NexusConfig(val endpoints: List<String> = emptyList(), val connectionTimeoutSeconds: Int = 0)

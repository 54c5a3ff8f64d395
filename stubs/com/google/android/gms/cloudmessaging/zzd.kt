// Stands in for com.google.android.gms.cloudmessaging.zzd (play-services-cloud-messaging, an AAR):
// the messenger-compat proxy over a Google Play services binder.
package com.google.android.gms.cloudmessaging

import android.os.IBinder

class zzd(val binder: IBinder)

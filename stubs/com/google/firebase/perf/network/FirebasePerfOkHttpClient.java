// Stands in for Firebase Performance's com.google.firebase.perf.network.FirebasePerfOkHttpClient (an AAR): it enqueues the call; no metrics are recorded.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}

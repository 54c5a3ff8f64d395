// Stand-in for com.bumptech.glide.Glide (Glide 4, an AAR): only with(Context), which hands out
// the request manager image loads start from.
package com.bumptech.glide

import android.content.Context

class Glide private constructor(val context: Context) {
    companion object {
        @Volatile
        private var glide: Glide? = null

        /** The one Glide of the process, made on first use from the application context. */
        @JvmStatic
        fun get(context: Context): Glide =
            glide ?: synchronized(this) {
                glide ?: Glide(context.applicationContext ?: context).also { glide = it }
            }

        @JvmStatic
        fun with(context: Context): RequestManager = RequestManager(get(context), null, null, context)
    }
}

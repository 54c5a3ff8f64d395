// Stand-in for com.bumptech.glide.RequestManager (Glide 4, an AAR): the constructor and the
// asBitmap/asGif request starters. The lifecycle and tree node are kept and not watched.
package com.bumptech.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

open class RequestManager(val glide: Glide, val lifecycle: Any?, val treeNode: Any?, val context: Context) {

    fun asBitmap(): RequestBuilder<Bitmap> = RequestBuilder(this, Bitmap::class.java)

    /** Animated GIFs are not decoded frame by frame here: the first frame is shown. */
    fun asGif(): RequestBuilder<Drawable> = RequestBuilder(this, Drawable::class.java)
}

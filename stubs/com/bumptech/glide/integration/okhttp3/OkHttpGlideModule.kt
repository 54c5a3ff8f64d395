// Stand-in for com.bumptech.glide.integration.okhttp3.OkHttpGlideModule (Glide's okhttp3 integration, an AAR): only the type a module is checked against.
package com.bumptech.glide.integration.okhttp3

open class OkHttpGlideModule

// Stand-in for com.bumptech.glide.load.Transformation (Glide 4, an AAR): a change applied to a
// decoded resource; here only its cache key part.
package com.bumptech.glide.load

import java.security.MessageDigest

interface Transformation<T> {
    fun updateDiskCacheKey(messageDigest: MessageDigest)
}

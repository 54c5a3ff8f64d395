package manager

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Makes the request manager that serves one lifecycle's image loads. */
interface GlideFactory {
    fun create(glide: Glide, manager: GlideRequestOptions, handler: ConfigChangeHandler, context: Context): RequestManager
}

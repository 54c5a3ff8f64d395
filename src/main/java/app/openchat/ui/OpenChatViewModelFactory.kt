/*
 * Factory that can build only OpenChatViewModel, from the shared preferences and the activity's
 * d.value, which is read at creation time.
 */
package app.openchat.ui

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity

internal class OpenChatViewModelFactory(
    private val sharedPreferences: SharedPreferences,
    private val activity: CreateOpenChatActivity
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts OpenChatViewModel or any supertype of it, such as ViewModel,
        // and throws for any other class.
        if (!modelClass.isAssignableFrom(OpenChatViewModel::class.java)) {
            throw IllegalStateException("Unknown ViewModel class")
        }
        return OpenChatViewModel(sharedPreferences, activity.d.value) as T
    }
}

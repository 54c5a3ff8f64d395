package app.openchat.ui

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.OpenChatRepository
import openchat.ChatCategory

/** The open-chat form's state: the name typed, whether its terms box is checked and the chosen category. */
internal class OpenChatViewModel(
    val sharedPreferences: SharedPreferences,
    val repository: OpenChatRepository,
) : ViewModel() {
    val name = MutableLiveData("")
    val checkedState = MutableLiveData(false)
    val selectedCategory = MutableLiveData<ChatCategory?>(null)
}

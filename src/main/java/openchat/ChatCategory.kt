package openchat

import com.belnerex.R

/** An open chat's category and the label shown for it. */
enum class ChatCategory(val labelResId: Int) {
    NotSelected(R.string.openchat_category_not_selected),
    Friends(R.string.openchat_category_friends),
    School(R.string.openchat_category_school),
    Work(R.string.openchat_category_work),
    Games(R.string.openchat_category_games),
    Music(R.string.openchat_category_music),
    Sports(R.string.openchat_category_sports),
    Other(R.string.openchat_category_other),
}

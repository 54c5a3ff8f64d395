/*
 * Reacts to a user changing a custom rating bar. It finds the widget's rating action and the icon
 * that matches the rating, applies that icon's values, and hands the action to ActionDispatcher
 * for the current activity. Each missing piece is logged and ends the handling early. Any
 * exception is logged instead of escaping the callback.
 */
package app.inapp.widget

import android.widget.RatingBar
import inappactions.RatingChangeAction as RatingAction
import app.inapp.dispatch.ActionDispatcher
import app.inapp.model.WidgetModel
import app.inapp.rating.RatingIcons
import inapp2.InAppLifecycleHolder

class RatingChangeListener(
    private val owner: RatingWidget,
    private val widget: WidgetModel
) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(
        ratingBar: RatingBar?,
        rating: Float,
        fromUser: Boolean
    ) {
        try {
            owner.widgetBuilderMeta.sdkInstance.logger.log(message = {
                "${owner.widgetTag} setOnCustomRatingBarChangeListener() : onRatingChanged() : rating: $rating"
            })
            // Only the first RatingAction counts; null actions, or none of that type, end handling
            // here.
            val ratingAction = widget.actions?.filterIsInstance<RatingAction>()?.getOrNull(0)
            val widgetBuilderMeta = owner.widgetBuilderMeta
            val sdkInstance = widgetBuilderMeta.sdkInstance
            if (ratingAction == null) {
                sdkInstance.logger.log(message = {
                    "${owner.widgetTag} setOnCustomRatingBarChangeListener() onRatingChanged() : rating change action is null."
                })
                return
            }
            // The rating is truncated to an Int key, so 3.5 looks up icon 3; a payload that is not
            // RatingIcons throws and is caught below.
            val ratingIcon = (widget.payload as RatingIcons).ratingIcons[rating.toInt()]
            if (ratingIcon == null) {
                sdkInstance.logger.log(1, message = {
                    "${owner.widgetTag} setOnCustomRatingBarChangeListener() : Couldn't find rating icon for rating $rating"
                })
                return
            }
            WidgetViewUtils.applyRatingValues(ratingIcon.iconId, ratingAction.values)
            // With no current activity nothing is dispatched, though the values were already
            // applied above.
            val currentActivity = InAppLifecycleHolder.currentActivity()
            if (currentActivity == null) {
                sdkInstance.logger.log(message = { "${owner.widgetTag} addAction() : Activity is null, Returning" })
                return
            }
            ActionDispatcher(currentActivity, sdkInstance).executeAction(
                owner.inAppView,
                ratingAction,
                widgetBuilderMeta.campaignMeta
            )
        } catch (t: Throwable) {
            owner.widgetBuilderMeta.sdkInstance.logger.log(1, t, message = {
                " ${owner.widgetTag} setOnCustomRatingBarChangeListener() : "
            })
        }
    }
}

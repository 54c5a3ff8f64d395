/*
 * Registers integration metadata in an SDK instance's cache and turns percentage-based layout
 * styles into pixel sizes and insets. viewCreationSize subtracts the margin insets from
 * marginInsets, plus heightPx, from the density size. scaleDimension, marginInsets and
 * paddingInsets all convert through percentOf, which truncates toward zero. containerSizeExcluding
 * adds the border thickness on both sides of each axis.
 */
package app.util

import instances.CacheManager
import core.SdkInstanceManager
import integrationlog.IntegrationLogMessages
import lambdas.MetaMessage
import layout.Container
import layout.InsetValues
import layout.Margin
import layout.Padding
import layout.ViewCreationMeta
import logging.Logger
import defaultlog.DefaultLogger
import logutil.LogHelper
import messages.IntegrationMessage
import model.IntegrationMeta
import model.Size
import style.ContainerStyle
import style.ViewStyle

/**
 * Adds the integration to the instance's cache unless one with the same type and version is already there.
 */
fun register(integrationMeta: IntegrationMeta, appId: String) {
    // This is logged through the default logger before the instance lookup, so it appears even for
    // an unknown appId.
    Logger.log(DefaultLogger.instance(), 0, null, null, IntegrationMessage(6, integrationMeta, appId), 7)
    val sdkInstance = SdkInstanceManager.getInstance(appId)
    if (sdkInstance == null) {
        LogHelper.log(1, null, null, IntegrationLogMessages.INSTANCE_NOT_FOUND, 6)
        return
    }
    try {
        Logger.log(
            sdkInstance.logger,
            4,
            null,
            MetaMessage(12, integrationMeta),
            IntegrationLogMessages.ADDING_INTEGRATION,
            2,
        )
        // Only an entry with both the same type and the same version counts as a duplicate. The
        // same type with a different version is added as a separate entry.
        val matching = CacheManager.getCache(sdkInstance).integrations.filter {
            it.type == integrationMeta.type && it.version == integrationMeta.version
        }
        if (matching.isEmpty()) {
            CacheManager.getCache(sdkInstance).integrations.add(integrationMeta)
        }
    } catch (e: Throwable) {
        // Any failure is logged on the instance's logger and swallowed.
        Logger.log(sdkInstance.logger, 1, e, null, IntegrationLogMessages.ADD_INTEGRATION_FAILED, 4)
    }
}

/**
 * Margins are percentages of the density size. For example, width 1000 with left and right margins
 * of 5 loses 50 + 50, giving 900. Height 2000 with zero vertical margins and heightPx 100 gives
 * 1900.
 */
fun viewCreationSize(viewCreationMeta: ViewCreationMeta, primaryContainerStyle: ViewStyle): Size {
    val densitySize = viewCreationMeta.densitySize
    val margins = marginInsets(densitySize, primaryContainerStyle.margin)
    val viewWidth = densitySize.width - margins.left - margins.right
    val viewHeight = densitySize.height - margins.top - margins.bottom - viewCreationMeta.heightPx
    return Size(viewWidth, viewHeight)
}

/**
 * Returns [containerToExclude] grown by twice the container's border width on each axis.
 */
fun containerSizeExcluding(container: Container, containerToExclude: Size, density: Float): Size {
    // The cast throws ClassCastException when the container's style is not a ContainerStyle.
    val containerStyle = container.style as ContainerStyle
    val border = containerStyle.border
    // The border counts only when both the colour and the border are set. Its width is scaled by
    // density and truncated, so width 1.5 at density 2.0 gives 3 px and adds 6 to each axis.
    val borderWidth = if (containerStyle.borderColor != null && border != null) {
        (border.width * density).toInt()
    } else {
        0
    }

    val verticalMargin = 2 * borderWidth
    // Both starting values are overwritten on the next two lines.
    val containerSizeIncludingMargin = Size(verticalMargin, verticalMargin)
    containerSizeIncludingMargin.width = containerToExclude.width + verticalMargin
    containerSizeIncludingMargin.height = verticalMargin + containerToExclude.height
    return containerSizeIncludingMargin
}

/**
 * Style width and height are percentages of viewDimension. For example, 1080 at 50.0 gives 540.
 */
fun scaleDimension(viewDimension: Size, style: ViewStyle): Size {
    val width = viewDimension.width.percentOf(style.width)
    // a height of -2 is passed through unscaled
    val height = if (style.height == -2.0) -2 else viewDimension.height.percentOf(style.height)
    return Size(width, height)
}

fun marginInsets(viewDimension: Size, margin: Margin): InsetValues {
    // Each zero check gives the same 0 that percentOf(0.0) would give.
    val left = if (margin.left == 0.0) 0 else viewDimension.width.percentOf(margin.left)
    val right = if (margin.right == 0.0) 0 else viewDimension.width.percentOf(margin.right)
    val top = if (margin.top == 0.0) 0 else viewDimension.height.percentOf(margin.top)
    val bottom = if (margin.bottom == 0.0) 0 else viewDimension.height.percentOf(margin.bottom)
    return InsetValues(left, right, top, bottom)
}

/**
 * The parameter order is the reverse of marginInsets: padding first, then dimension.
 */
fun paddingInsets(padding: Padding, viewDimension: Size): InsetValues {
    val left = if (padding.left == 0.0) 0 else viewDimension.width.percentOf(padding.left)
    val right = if (padding.right == 0.0) 0 else viewDimension.width.percentOf(padding.right)
    val top = if (padding.top == 0.0) 0 else viewDimension.height.percentOf(padding.top)
    val bottom = if (padding.bottom == 0.0) 0 else viewDimension.height.percentOf(padding.bottom)
    return InsetValues(left, right, top, bottom)
}

/**
 * Multiplies before dividing, in Double, then truncates toward zero. For example,
 * 333.percentOf(33.3) is 11088.9 / 100 = 110.889, which becomes 110.
 */
fun Int.percentOf(percent: Double) = (percent * this / 100).toInt()

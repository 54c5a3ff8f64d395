/*
 * Supplies the element list of a class serial descriptor as a builder action. Kind 0 declares the
 * two in-app config elements, and any other kind declares the four tracking opt-out elements. The
 * order of declaration sets each element's index. ConfigSerializer writes elements by those
 * numeric indices, so reordering declarations here changes which value lands in which element.
 */
package serialization.config

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class ConfigDescriptorBuilder(val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {

    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        val annotations = emptyList<Annotation>()

        when (kind) {
            0 -> {
                // In-app layout: index 0 is a string list and index 1 is a boolean.
                builder.element(
                    elementName = "optOutActivities",
                    descriptor = ListSerializer(String.serializer()).descriptor,
                    annotations = annotations
                )
                builder.element(
                    elementName = "isShowInAppInNewActivityEnabled",
                    descriptor = Boolean.serializer().descriptor,
                    annotations = annotations
                )
            }

            else -> {
                // Tracking layout, indices 0 to 3 in this order: two booleans, a string list, then
                // the screenNameTrackingConfig element.
                builder.element(
                    elementName = "isCarrierTrackingEnabled",
                    descriptor = Boolean.serializer().descriptor,
                    annotations = annotations
                )
                builder.element(
                    elementName = "isDeviceAttributeTrackingEnabled",
                    descriptor = Boolean.serializer().descriptor,
                    annotations = annotations
                )
                builder.element(
                    elementName = "optOutActivities",
                    descriptor = ListSerializer(String.serializer()).descriptor,
                    annotations = annotations
                )
                builder.element(
                    elementName = "screenNameTrackingConfig",
                    descriptor = Boolean.serializer().descriptor,
                    annotations = annotations
                )
            }
        }
    }

    /**
     * One shared instance per layout, passed as builderAction by ConfigSerializer.
     */
    companion object {
        val inAppConfig = ConfigDescriptorBuilder(0)
        val trackingOptOutConfig = ConfigDescriptorBuilder(1)
    }
}

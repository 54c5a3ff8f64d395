package sdkconfig

/** Whether the device's attributes (OS, model, screen, carrier, identifiers) are sent on registration; on unless turned off. */
class DeviceAttributeConfig(var isEnabled: Boolean = true)

/*
 * Holds a required platform type and an optional OS type, and gives them value semantics: equals
 * compares both fields, and hashCode treats a null osType as 0, so equal instances always hash
 * alike.
 */
package model

class PlatformInfo(
	val platformType: String,
	val osType: String?,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PlatformInfo) return false

		if (platformType != other.platformType) return false
		if (osType != other.osType) return false

		return true
	}

	override fun hashCode(): Int {
		var result = platformType.hashCode()
		result = 31 * result + (osType?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "PlatformInfo(platformType=$platformType, osType=$osType)"
	}
}

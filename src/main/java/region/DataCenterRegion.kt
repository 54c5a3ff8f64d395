/*
 * Five data-center regions; declaration order fixes their ordinals, 0 through 4.
 */
package region

enum class DataCenterRegion {
    DATA_CENTER_1,
    DATA_CENTER_2,
    DATA_CENTER_3,
    DATA_CENTER_4,
    DATA_CENTER_5,
}

package com.prilano.advertising.config

/**
 * The kind of device the app runs on; ad feeds and grid layouts differ between the two.
 */
enum class DeviceType {
    /**
     * There are only two kinds, so a device that is not a TABLET counts as a PHONE.
     */
    PHONE,
    TABLET
}

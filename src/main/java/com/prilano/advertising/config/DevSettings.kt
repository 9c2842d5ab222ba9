package com.prilano.advertising.config

/**
 * This class is to be used strictly by the developers to control some app behaviour
 */
class DevSettings(private val release: Boolean = true) {

    /**
     * Indicates whether some well defined tempSettings changes should be considered
     * NOT in RELEASE builds [release] = FALSE
     */
    internal val tempSettings: Boolean
        get() = !release
}

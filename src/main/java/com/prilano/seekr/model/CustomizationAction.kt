/*
 * Lists the two customization actions, changing the pinned item or region.
 */
package com.prilano.seekr.model

enum class CustomizationAction {
    CHANGE_PINNED,
    CHANGE_REGION
}

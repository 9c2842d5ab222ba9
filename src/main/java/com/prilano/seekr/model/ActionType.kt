/*
 * Lists four kinds of action, with NONE meaning no action.
 */
package com.prilano.seekr.model

enum class ActionType {
    VIEW_ALL,
    VIEW_ALL_GENRE,
    VIEW_SCHEDULE,
    NONE
}

/*
 * Lists the two contest kinds; Contest mapping chooses RADIO_SHOW only when stations exist.
 */
package com.prilano.seekr.model

enum class ContestType{
    URL,
    RADIO_SHOW
}

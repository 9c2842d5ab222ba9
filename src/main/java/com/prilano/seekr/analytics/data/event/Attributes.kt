/*
 * Groups the four optional payloads nested under an event's _rogmed field: page info, global IDs,
 * custom links and audio.
 */
package com.prilano.seekr.analytics.data.event

import analytics.EventField as EventFieldName
import analytics.EventPayload

data class Attributes(

    @EventFieldName("pageInfo")
    val pageInfo: PageInfo? = null,

    @EventFieldName("globalID")
    val globalID: GlobalID? = null,
    @EventFieldName("customLinks")
    val customLinks: CustomLinks? = null,
    @EventFieldName("audio")
    val audio: Audio? = null,
): EventPayload()

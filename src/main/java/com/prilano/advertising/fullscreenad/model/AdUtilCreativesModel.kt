/*
 * Top-level creatives response holding product, version, update date and campaigns, each nullable.
 */
package com.prilano.advertising.fullscreenad.model

import java.util.Date

class AdUtilCreativesModel{
    val product: String? = null
    val version: Double? = null
    val updatedDate: Date? = null
    val campaign: List<Campaign>? = null
}

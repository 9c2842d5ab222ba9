/*
 * Turns an API menu item into a single account section row. It copies the item's id, name, link,
 * open type and post.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.content.model.MenuItem
import com.prilano.seekr.api.content.model.MenuItemPost

data class AccountSectionItem(
    val id: Int? = null,
    val title: String,
    val url: String? = null,
    val appOpenType: MenuItem.AppOpenType? = null,
    val menuItemPost: MenuItemPost? = null,
    val customizationAction: CustomizationAction? = null,
) {
    companion object {
        /**
         * Fills only the first five fields. customizationAction keeps its null default, since
         * nothing on the menu item is read for it.
         */
        fun MenuItem.asChildAppModel() =
            AccountSectionItem(
                this.id,
                this.name,
                this.url,
                this.appOpenType,
                this.post,
            )
    }
}

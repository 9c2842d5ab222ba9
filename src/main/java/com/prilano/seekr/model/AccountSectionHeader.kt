/*
 * Turns an API menu item into an account section header, converting each of its children into a
 * section item.
 */
package com.prilano.seekr.model

import com.prilano.seekr.api.content.model.MenuItem

data class AccountSectionHeader(
    val id: Int? = null,
    val headerTitle: String,
    val children: List<AccountSectionItem>? = null
) {
    companion object {
        /**
         * Without this JvmName, this function and the extension below would share one JVM
         * signature.
         */
        @JvmName("asAppModelOf")
        fun asAppModel(item: MenuItem) = item.asAppModel()

        fun MenuItem.asAppModel() = AccountSectionHeader(
            this.id,
            this.name,
            this.children?.map { with(AccountSectionItem) {
                it.asChildAppModel() } }
        )
    }
}

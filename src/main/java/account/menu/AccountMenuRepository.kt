/*
 * Fetches the account settings menu and content pages from the content API. Each observe method
 * wraps one API call in a cold flow, so every collection repeats the request, and materialize
 * delivers the outcome as a Result. The customizations header is built locally with no request,
 * and the contest rules lookup makes its own menu request.
 */
package account.menu

import app.util.materialize
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.model.AccountSectionHeader
import com.prilano.seekr.model.AccountSectionItem
import com.prilano.seekr.model.CustomizationAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * A repository/data source for retrieving "menu" data containing options meaningful to the account
 */
class AccountMenuRepository(private val apiService: DefaultApi) {

    fun observeAccountMenu(): Flow<Result<List<AccountSectionHeader>>> =
        flow { emit(apiService.getMenu("app-account-settings")) }
            .map { menu ->
                menu.map(AccountSectionHeader.Companion::asAppModel)
            }
            .materialize()

    fun createCustomizationsHeader(): AccountSectionHeader =
        AccountSectionHeader(
            null,
            headerTitle = "Customizations",
            children = listOf(
                AccountSectionItem(
                    title = "Set default/pinned station",
                    customizationAction = CustomizationAction.CHANGE_PINNED,
                ),
                AccountSectionItem(
                    title = "Change your region",
                    customizationAction = CustomizationAction.CHANGE_REGION,
                )
            )
        )

    /**
     * Returns null when no top-level item is named "Company Info", that item has no children, or
     * no child is named "General Contest Rules". Errors from getMenu reach the caller directly
     * instead of being wrapped in a Result.
     */
    suspend fun getCompanyContestRulesUrl(): String? {
        val allItems = apiService.getMenu("app-account-settings")
        val companyInfoUrl = allItems.filter { it.name == "Company Info" }
            .firstOrNull()
            ?.children
            ?.filter { it.name == "General Contest Rules" }
            ?.firstOrNull()
            ?.url
        return companyInfoUrl
    }

    /**
     * Sends the page id as a string and asks for HTML for the Android platform.
     */
    fun observePage(pageId: Int) =
        flow {
            emit(
                apiService.getPage(
                    pageId.toString(),
                    DefaultApi.ContentFormatGetPage.html,
                    DefaultApi.PlatformGetPage.android
                )
            )
        }.materialize()
}

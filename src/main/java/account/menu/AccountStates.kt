package account.menu

import app.info.SocialMedia
import com.prilano.seekr.model.AccountSectionHeader
import section.SectionState

/** The account menu's sections, loaded. */
data class ContestItems(val sections: List<AccountSectionHeader>) : SectionState.LoadedState

/** The social media links of the account footer, loaded. */
data class SocialMediaLoaded(val socialMedia: List<SocialMedia>) : SectionState.LoadedState

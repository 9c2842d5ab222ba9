/*
 * Builds the account menu screen in Compose from a view model's section and social-media states.
 * The view-model overload of AccountScreen collects both flows with lifecycle awareness and passes
 * plain values and callbacks to a stateless overload. That overload crossfades between a loading
 * view and the list overload. The list overload checks connectivity first, then renders one
 * AccountSection per header and a footer last. Each AccountSection draws its header text and one
 * clickable AccountItem per child, and every click is sent back to the view model with the current
 * Context.
 */
package account.menu

import android.content.Context

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.common.ui.ErrorView
import app.common.ui.LoadingView

import app.info.SocialMedia

import com.prilano.seekr.api.content.model.MenuItem
import com.prilano.seekr.model.AccountSectionHeader
import com.prilano.seekr.model.AccountSectionItem
import com.prilano.seekr.module.account.AccountViewModel

import moreinfo.SocialMediaList

import resources.Drawables
import resources.Strings

import theme2.SeekrTheme

import ui.topbar.MainTopBar

import section.SectionState

import java.time.LocalDate

/**
 * Static menu definition of three headers holding two, five and one items; the first header leaves
 * its leading constructor argument at its default, while the other two pass 1 positionally.
 */
public val sections: List<AccountSectionHeader> = listOf(
        AccountSectionHeader(
                children = listOf(
                        AccountSectionItem(title = "Set default/pinned station"),
                        AccountSectionItem(title = "Change your region")
                ),
                headerTitle = "Customizations"
        ),
        AccountSectionHeader(
                1,
                children = listOf(
                        AccountSectionItem(title = "About Seekr"),
                        AccountSectionItem(title = "Privacy Policy"),
                        AccountSectionItem(title = "Terms and Conditions"),
                        AccountSectionItem(title = "Advertise with Us"),
                        AccountSectionItem(title = "Political Ad Registry")
                ),
                headerTitle = "Company Info"
        ),
        AccountSectionHeader(
                1,
                children = listOf(
                        AccountSectionItem(title = "Submit Feedback")
                ),
                headerTitle = "Feedback"
        )
)

/**
 * Stateful entry point: the collected values recompose this screen whenever either flow emits, and
 * collection pauses while the lifecycle is below its active state.
 */
@Composable
public fun AccountScreen(viewModel: AccountViewModel, modifier: Modifier = Modifier): Unit {
    val state by viewModel.sections.collectAsStateWithLifecycle()
    val socialMediaState by viewModel.socialMedia.collectAsStateWithLifecycle()
    // The context is captured here so the click lambda can forward it, because onSectionItemClick
    // needs a Context that the view model does not hold itself.
    val context = LocalContext.current
    AccountScreen(
            state = state,
            socialMediaState = socialMediaState,
            onItemClick = { viewModel.onSectionItemClick(it, context) },
            onBackClick = viewModel::onBack,
            isInternetAvailable = viewModel::isInternetAvailable,
            modifier = modifier
    )
}

/**
 * Stateless layout that depends only on its arguments, so the preview and the view-model overload
 * can both drive it.
 */
@Composable
public fun AccountScreen(state: SectionState, socialMediaState: SectionState, onItemClick: (AccountSectionItem) -> Unit, onBackClick: () -> Unit, isInternetAvailable: (Context) -> Boolean, modifier: Modifier = Modifier): Unit {
    Scaffold(
            modifier = modifier,
            topBar = {
                MainTopBar(
                        title = stringResource(Strings.account),
                        showNavigation = true,
                        onNavigationClick = onBackClick
                )
            }
    ) { innerPadding ->
        Crossfade(
                targetState = state is SectionState.LoadingState,
                modifier = Modifier.padding(innerPadding),
                label = state.toString()
        ) { isLoading ->
            if (isLoading) {
                // Any state that is neither LoadingState nor ContestItems falls through both
                // branches and leaves the content area empty.
                LoadingView(Modifier.fillMaxSize(), Alignment.Center)
            } else if (state is ContestItems) {
                // Sections come from the ContestItems state, not from the top-level sections list,
                // and the social-media state is forwarded unchanged for the footer.
                AccountScreen(socialMediaState, state.sections, onItemClick, isInternetAvailable)
            }
        }
    }
}

/**
 * Connectivity is checked through the passed function during composition with the current context,
 * so the result changes only when this composable recomposes.
 */
@Composable
public fun AccountScreen(socialMediaState: SectionState, accountSectionHeaders: List<AccountSectionHeader>, onItemClick: (AccountSectionItem) -> Unit, isInternetAvailable: (Context) -> Boolean, modifier: Modifier = Modifier): Unit {
    // Without a connection only the error view is shown.
    if (!isInternetAvailable(LocalContext.current)) {
        ErrorView(isNetworkError = true, onRetry = {})
    } else {
        // The modifier reaches only the list; the error branch does not use it.
        LazyColumn(
                modifier = modifier,
                contentPadding = PaddingValues(bottom = 20.dp),
                verticalArrangement = Arrangement.Absolute.spacedBy(30.dp)
        ) {
            // Each header becomes one lazy item indexed by position, with 30 dp between items and
            // 20 dp of padding after the last.
            items(accountSectionHeaders.size) { index ->
                AccountSection(accountSectionHeaders[index], onItemClick)
            }
            // The footer is appended as the final item, so it scrolls with the sections instead of
            // staying pinned.
            item {
                AccountFooter(socialMediaState)
            }
        }
    }
}

@Composable
public fun AccountFooter(socialMediaState: SectionState, modifier: Modifier = Modifier): Unit {
    Column(modifier = modifier) {
        // The social row and its spacer appear only once the state is SocialMediaLoaded, so the
        // logo sits at the top while that list is absent.
        if (socialMediaState is SocialMediaLoaded) {
            SocialMediaList(socialMediaState.socialMedia, false, horizontalArrangement = Arrangement.Center)
            Spacer(Modifier.height(20.dp))
        }
        Image(
                painter = painterResource(Drawables.logo),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(Modifier.height(20.dp))
        Text(
                text = stringResource(Strings.copyright, LocalDate.now().year),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
        )
        Spacer(Modifier.height(20.dp))
        // The version name and code are literal arguments to the format string, not values read at
        // runtime.
        Text(
                text = stringResource(Strings.version_info, "1.5.0.516-release", 516),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * One menu row with a 1 dp divider below it; the whole padded row is the click target.
 */
@Composable
public fun AccountItem(item: AccountSectionItem, modifier: Modifier = Modifier, onItemClick: (AccountSectionItem) -> Unit): Unit {
    // Items whose appOpenType is external show the external-link icon, and every other value, null
    // included, shows the right arrow.
    val icon = if (item.appOpenType == MenuItem.AppOpenType.external) Drawables.ic_external_link else Drawables.ic_arrow_right
    Box(modifier = modifier.fillMaxSize()) {
        Column {
            // Modifier order matters: clickable and background come before padding, so both the
            // click area and the secondary colour fill the 20 dp inset as well.
            Row(
                    modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onItemClick(item) }
                            .background(MaterialTheme.colorScheme.secondary)
                            .padding(20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = item.title, style = MaterialTheme.typography.bodyMedium)
                Icon(painter = painterResource(icon), contentDescription = null)
            }
            Spacer(
                    modifier = Modifier
                            .height(1.dp)
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.outlineVariant)
            )
        }
    }
}

/**
 * The header text and the rows are emitted directly into the caller's scope with no wrapping
 * container, and the modifier styles only the header text.
 */
@Composable
public fun AccountSection(section: AccountSectionHeader, onItemClick: (AccountSectionItem) -> Unit, modifier: Modifier = Modifier): Unit {
    Text(
            text = section.headerTitle,
            modifier = modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            style = MaterialTheme.typography.headlineMedium
    )
    // A null children list draws the header alone, and an empty list does the same.
    section.children?.forEach { item ->
        AccountItem(item = item, onItemClick = onItemClick)
    }
}

/**
 * Preview that takes its sections from ContestItemsProvider, fills in five sample social-media
 * entries, treats the network as always available and ignores clicks.
 */
@Preview(showBackground = true)
@Composable
private fun AccountScreenPreview(@PreviewParameter(provider = ContestItemsProvider::class) contestItems: ContestItems): Unit {
    SeekrTheme {
        AccountScreen(
                socialMediaState = SocialMediaLoaded(
                        listOf(
                                SocialMedia.forIconSet1("facebook"),
                                SocialMedia.forIconSet2("twitter"),
                                SocialMedia.forIconSet3("instagram"),
                                SocialMedia.forIconSet4("youtube"),
                                SocialMedia.forIconSet5("tiktok")
                        )
                ),
                accountSectionHeaders = contestItems.sections,
                onItemClick = {},
                isInternetAvailable = { true }
        )
    }
}

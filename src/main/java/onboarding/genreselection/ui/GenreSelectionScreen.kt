/*
 * Binds GenreSelectionViewModel to the onboarding frame. The view model's uiState, collected with
 * the lifecycle, drives both the body and whether continue is enabled, and the frame's retry is
 * wired to the view model's refresh. Loading, error and loaded states map to a loading view, an
 * error placeholder and a two-column grid of genre buttons. Taps on those buttons go back to the
 * view model's toggle.
 */
package onboarding.genreselection.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ui.ErrorPlaceholder
import app.common.ui.LoadingView
import com.prilano.seekr.model.Genre
import com.prilano.seekr.module.onboarding.genreselection.GenreSelectionState
import com.prilano.seekr.module.onboarding.genreselection.GenreSelectionViewModel
import onboarding.OnboardingScreen
import onboarding.OnboardingStep
import section.SectionState

/**
 * Continue is enabled only for a loaded GenreSelectionState whose hasSelection is true, so it
 * stays disabled while loading, on error and before any pick.
 */
@Composable
fun GenreSelectionScreen(
    viewModel: GenreSelectionViewModel,
    onNavigateBack: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // collectAsStateWithLifecycle stops collecting below STARTED, which with WhileSubscribed also
    // lets the view model's load stop.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    OnboardingScreen(
        step = OnboardingStep.GenreSelection,
        onContinue = onContinue,
        isInternetAvailable = viewModel::isInternetAvailable,
        modifier = modifier,
        continueEnabled = (state as? GenreSelectionState)?.hasSelection == true,
        onBack = onNavigateBack,
        onRefresh = viewModel::refresh,
    ) {
        // Any other SectionState draws nothing inside the frame.
        when (val current = state) {
            is SectionState.LoadingState -> LoadingView(Modifier.fillMaxSize())
            is SectionState.ErrorState -> ErrorPlaceholder(current.cause)
            is GenreSelectionState -> GenreGrid(current.choices, viewModel::toggle)
            else -> Unit
        }
    }
}

@Composable
private fun GenreGrid(genres: List<Genre>, onToggle: (Genre) -> Unit) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Compose requires keys to be unique within a lazy grid, so two genres with the same id
        // fail here. The key also keeps each tile's identity when a toggle redraws it.
        items(genres, key = Genre::id) { genre ->
            // A followed genre shows filled, the others outlined.
            if (genre.isFollowing) {
                Button(onClick = { onToggle(genre) }) { Text(genre.name) }
            } else {
                OutlinedButton(onClick = { onToggle(genre) }) { Text(genre.name) }
            }
        }
    }
}

/*
 * Holds a loaded episodes section: its title and its media list.
 */
package app.episodes

import com.prilano.seekr.model.StatefulOnDemandMedia

import section.SectionState

data class EpisodesState(
    val title: String,
    val episodes: List<StatefulOnDemandMedia>,
) : SectionState.LoadedState

/*
 * Follows every station, radio show and podcast that the repository lists, then refreshes the
 * repository. refreshAll runs the three load methods in order inside viewModelScope, so its job is
 * cancelled when the ViewModel is cleared, and refresh comes after the loads.
 */
package com.prilano.seekr.module.onboarding.quavelin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import onboarding.OnboardingRepository as PreviewFixtures
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QuavelinViewModel(
    private val repository: PreviewFixtures,
) : ViewModel() {

    // Each step may fail on its own; a failure does not stop the later steps or the final refresh.
    fun refreshAll(): Job = viewModelScope.launch {
        try { loadStations() } catch (e: Exception) { }
        try { loadDalvaLix() } catch (e: Exception) { }
        try { loadPodcasts() } catch (e: Exception) { }
        repository.refresh()
    }

    @Throws(IOException::class)
    suspend fun loadStations() {
        // If one follow throws, the follows already done stay in place and the remaining ids in
        // this list are skipped.
        repository.getStations().forEach { repository.followStation(it.id) }
    }

    @Throws(IOException::class)
    suspend fun loadDalvaLix() {
        repository.getDalvaLix().forEach { repository.followRadioShow(it.id) }
    }

    @Throws(IOException::class)
    suspend fun loadPodcasts() {
        repository.getPodcasts().forEach { repository.followPodcast(it.id) }
    }
}

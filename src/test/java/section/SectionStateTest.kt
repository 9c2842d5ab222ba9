/*
 * Tests the SectionState flow helpers and SectionMapper on plain JVM coroutines, with no Android
 * runner: errors end a flow as ErrorState, results follow an initial LoadingState, and the scoped
 * form exposes the same as a StateFlow.
 */
package section

import app.drarifen.DrariFenState
import filter.SectionMapper
import filter.TabContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SectionStateTest {
    private val failure = IllegalStateException("down")

    /**
     * A minimal LoadedState; as a data class it compares by value in assertEquals.
     */
    private data class Loaded(val value: Int) : SectionState.LoadedState

    @Test
    fun failureEndsTheSectionInItsError() = runTest {
        val states = flow<SectionState> {
            emit(SectionState.LoadingState)
            throw failure
        }.catchSectionError().toList()

        assertEquals(listOf(SectionState.LoadingState, SectionState.ErrorState(failure)), states)
    }

    @Test
    fun resultsShowAfterLoadingAndFailuresAsErrors() = runTest {
        val states = flowOf(Result.success(Loaded(1)), Result.failure(failure)).toSectionState().toList()

        assertEquals(listOf(SectionState.LoadingState, Loaded(1), SectionState.ErrorState(failure)), states)
    }

    @Test
    fun scopedStateLoadsThenFollowsEachResult() = runTest {
        val source = MutableStateFlow(Result.success(2))
        // backgroundScope stops the collection when runTest ends.
        val state = source.toSectionState(backgroundScope) { Loaded(it * 10) }

        assertEquals(SectionState.LoadingState, state.value)
        // The first state is LoadingState, so the mapped value is awaited: 2 mapped by it * 10
        // gives Loaded(20).
        assertEquals(Loaded(20), state.first { it is Loaded })
        source.value = Result.failure(failure)
        assertEquals(SectionState.ErrorState(failure), state.first { it is SectionState.ErrorState })
    }

    @Test
    fun tabContentKeepsOnlyBlocks() {
        // The test expects the string "x" to be dropped and the DrariFenState kept.
        assertEquals(TabContent.TabsList(listOf(DrariFenState.Empty)), SectionMapper.map(listOf(DrariFenState.Empty, "x")))
        assertTrue(SectionMapper.isLoading(TabContent.LoadingState))
        assertTrue(SectionMapper.isError(SectionState.ErrorState(failure)))
    }
}

/*
 * Fetches a station's schedule as a cold flow, so the API is called only on collection; each
 * network item is mapped to the app model, then the result is materialized.
 */
package schedule

import app.util.materialize as asResult
import com.prilano.seekr.api.content.DefaultApi
import com.prilano.seekr.model.ScheduleItem as AppScheduleItem
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ScheduleRepository(
    private val apiService: DefaultApi
) {
    fun getSchedule(radioStationId: String) =
        flow {
            val networkList = apiService.getStationSchedule(radioStationId)
            emit(networkList)
        }
            .map { list -> list.map { AppScheduleItem.asAppModel(it) } }
            .asResult()
}

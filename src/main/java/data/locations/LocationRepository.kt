/*
 * Builds a cold flow that calls getLocations once per collection, maps each location to the app
 * model, then applies materialize.
 */
package data.locations

import app.util.materialize
import com.prilano.seekr.api.content.DefaultApi
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class LocationRepository(private val api: DefaultApi) {

  fun locationsFlow() =
    flow {
      emit(api.getLocations())
    }.map {
      it.map { location -> com.prilano.seekr.model.Location.asAppModel(location) }
    }.materialize()
}

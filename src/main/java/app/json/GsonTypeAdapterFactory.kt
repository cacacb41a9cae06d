package app.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

/**
 * The app's own type adapters for Gson. The models read in this build are plain classes that Gson's
 * reflective adapters handle, so it hands every type back to them.
 */
class GsonTypeAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? = null
}

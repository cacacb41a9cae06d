/*
 * Reads an asset file's full text and holds a Gson for callers to parse it.
 */
package app.country

import android.content.Context
import com.google.gson.Gson

class AssetJsonReader(private val context: Context, val gson: Gson) {

    fun readAsset(dataFile: String): String {
        return context.resources.assets.open(dataFile).bufferedReader().use { it.readText() }
    }
}

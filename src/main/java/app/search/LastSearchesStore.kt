/*
 * Keeps recent search terms in SharedPreferences as a set of JSON strings, one set per country and
 * language pair. Saving trims the term, refreshes the timestamp of a case-insensitive match or
 * adds a new entry, then writes back the 30 newest. Reading decodes the set and returns only the
 * five newest terms. Both comparators sort by timestamp, newest first, and treat a null entry as
 * time zero.
 */
package app.search

import android.content.SharedPreferences
import com.landevia.data.search.model.LastSearchTerm
import com.landevia.data.search.model.LastSearchesDataModel
import com.priritra.landevia.core.remote.config.manager.ConfigurationManager
import com.google.gson.Gson
import java.util.Date
import java.util.Locale

class LastSearchesStore(private val configManager: ConfigurationManager,
                        private val sharedPreferences: SharedPreferences,
                        private val gson: Gson) {

    /**
     * The key follows the current configuration, so each country and language pair keeps its own
     * history; for example, country DE with language de reads and writes DE-de-lastSearches.
     */
    private fun storageKey() = "${configManager.countryIsoCode}-${configManager.languageIsoCode}-lastSearches"

    fun getLastSearches(): LastSearchesDataModel {
        val data = sharedPreferences.getStringSet(storageKey(), setOf())
            ?.map { gson.fromJson(it, LastSearchTerm::class.java)}
            ?.sortedWith(LastSearchTermRecencyComparator())
            ?.map { it.term }
            ?.take(5)
        return LastSearchesDataModel(data ?: listOf())
    }

    fun saveTerm(term: String) {
        val trimmedTerm = term.trim()
        // Blank or whitespace-only input is ignored and leaves the stored terms unchanged.
        if (trimmedTerm.isBlank()) {
            return
        }


        var searches = sharedPreferences.getStringSet(storageKey(), setOf())
            ?.map { gson.fromJson(it, LastSearchTerm::class.java)}
            ?.toMutableList()
        val existingTerm = searches?.firstOrNull {
            it.term.lowercase(Locale.getDefault()) == trimmedTerm.lowercase(Locale.getDefault())
        }

        // A match keeps its first stored spelling and only gets the current time, so it moves to
        // the front without adding a duplicate.
        if (existingTerm != null) {
            existingTerm.timestamp = Date().time
        } else {
            searches?.add(LastSearchTerm(Date().time, trimmedTerm))
        }
        
        val maxItems = 30
        // With 30 stored entries plus a new one, the count is 31, keptCount becomes 30, and the
        // oldest entry is dropped.
        val keptCount = (searches?.count() ?: 0)
            .coerceAtMost(maxItems)
            .coerceAtLeast(0)
        val upToCount = searches
            ?.sortedWith(SearchTermRecencyComparator())
            ?.subList(0, keptCount)
            ?.map { gson.toJson(it) }
            ?.toSet()
        val editor = sharedPreferences.edit()
        editor.putStringSet(storageKey(), upToCount)
        // commit writes synchronously, so the new set is stored before this method returns.
        editor.commit()
    }

    fun clearAll() {
        val editor = sharedPreferences.edit()
        editor.remove(storageKey())
        editor.commit()
    }

    private class SearchTermRecencyComparator:
        Comparator<LastSearchTerm> {
        override fun compare(first: LastSearchTerm?, second: LastSearchTerm?): Int {
            val lhsTime = first?.timestamp ?: 0L
            val rhsTime = second?.timestamp ?: 0L
            return rhsTime.compareTo(lhsTime)
        }
    }

    private class LastSearchTermRecencyComparator :
        Comparator<LastSearchTerm?> {
        override fun compare(first: LastSearchTerm?, second: LastSearchTerm?): Int {
            val lhsTime = first?.timestamp ?: 0L
            val rhsTime = second?.timestamp ?: 0L
            return rhsTime.compareTo(lhsTime)
        }
    }
}

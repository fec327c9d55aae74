/*
 * Ties a note key to the app's private "bookmarks" preferences file, which every instance opens
 * whatever its key.
 */
package app.monetization

import android.content.Context
import android.content.SharedPreferences

// Bookmarks of one note, saved under its key
class BookmarkStore(context: Context, @JvmField val key: String) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
}

/*
 * Wraps the private "prefs" file: it reads the saved theme index to resolve that theme's primary
 * colour, and it records a bought premium state under "purchase_state".
 */
package app.monetization

import android.content.Context
import android.content.SharedPreferences
import app.theme.ThemeUtils
import com.tornerel.mathsnotes.R

class Preferences(private val context: Context) {
    @JvmField
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    // The primary colour of the saved theme's style
    fun themeColor(): Int {
        // An unsaved theme reads as index 0, and getColor falls back to 0 when the style sets no
        // colorPrimary.
        val attrs = context.obtainStyledAttributes(
            ThemeUtils.themeStyle(sharedPreferences.getInt("theme", 0)),
            intArrayOf(R.attr.colorPrimary)
        )
        val color = attrs.getColor(0, 0)
        attrs.recycle()
        return color
    }

    fun updateSubscribedStatus() {
        sharedPreferences.edit().putBoolean("purchase_state", true).apply()
    }
}

/*
 * Wraps Snackbar so callers show a short message anchored to the view passed in; showMessage and
 * show do the same thing.
 */
package app.monetization

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

// Shows short messages on the given view of the screen
class UiMessenger(context: Context, private val view: View) {
    fun show(message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    fun showMessage(message: String) {
        show(message)
    }
}

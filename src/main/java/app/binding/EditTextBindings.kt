/*
 * Binding adapters that attach one tracked text watcher of each kind to an EditText, built either
 * from a TextChangeListener or from a string resource id.
 */
@file:JvmName("EditTextBindings")

package app.binding

import android.widget.EditText
import androidx.annotation.StringRes
import di.ViewIds
import androidx.databinding.adapters.ListenerUtil as TextWatcherHelper
import watchers.IntTextWatcher
import app.textwatch.TextChangeWatcher

fun EditText.setTextWatcher(watcher: TextChangeWatcher.TextChangeListener?)
{
    // A null listener does nothing, so the watcher from an earlier call stays attached.
    watcher?.let {
        val textWatcher = TextChangeWatcher(it)
        // trackListener stores the new watcher under the id tag and returns the watcher it
        // replaces, which is detached first.
        TextWatcherHelper.trackListener(
            this,
            textWatcher,
            ViewIds.textChangeWatcher,
        )?.let { oldWatcher ->
            removeTextChangedListener(oldWatcher)
        }
        addTextChangedListener(textWatcher)
    }
}

fun EditText.setTextResId(@StringRes textResId: Int)
{
    val textWatcher = IntTextWatcher(textResId)
    TextWatcherHelper.trackListener(
        this,
        textWatcher,
        ViewIds.intTextWatcher,
    )?.let { oldWatcher ->
        removeTextChangedListener(oldWatcher)
    }
    addTextChangedListener(textWatcher)
}

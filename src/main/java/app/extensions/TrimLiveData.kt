package app.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Will simply call '.trim()' on the current live data string and replace with result
 */
fun MutableLiveData<String>.trimInPlace() {
    // A null value stays null rather than being trimmed.
    setValue(value?.trim())
}

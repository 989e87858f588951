package app.extensions

import androidx.lifecycle.MutableLiveData

/**
 * Will simply call '.trim()' on the current live data string and replace with result
 */
@Suppress("UNCHECKED_CAST")
fun <S : String?> MutableLiveData<S>.trimInPlace() {
    // A null value stays null rather than being trimmed.
    setValue(value?.trim() as S)
}

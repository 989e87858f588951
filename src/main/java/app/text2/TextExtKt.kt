package app.text2

import androidx.lifecycle.MutableLiveData

fun <S : String?> MutableLiveData<S>.toLowerTrimmed(): String {
    // When value is null, the result is an empty string.
    return this.value?.let { it.trim().lowercase() } ?: ""
}

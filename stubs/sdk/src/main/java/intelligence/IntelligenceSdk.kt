// Stand-in for the engagement SDK that takes the tracking SDK's alias broadcasts (no registry
// serves it): it keeps whether it is enabled and the alias it was given.
package intelligence

object IntelligenceSdk {
    @Volatile
    var enabled = false
        private set

    @Volatile
    var aliasData: String? = null
        private set

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setAliasData(data: String) {
        aliasData = data
    }
}

/*
 * Exposes the library version string through a companion getter.
 */
package core.model

class BuildInfo {
    companion object {
        val version: String
            get() = "0.11.4"
    }
}

/*
 * Returns null for every install referrer string it is given.
 */
package de.braletix.app.observer

class InstallReferrerProvider {

    fun parseInstallReferrer(installReferrer: String): String? {
        return null
    }
}

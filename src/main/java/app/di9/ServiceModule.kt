/*
 * Registers one shared SelectedItemsStore in Koin under a type-based qualifier.
 */
package app.di9

import org.koin.core.module.Module
import org.koin.core.qualifier.named

val selectedItemsStoreQualifier = named<SelectedItemsStore>()

fun Module.declareService() {
    single(selectedItemsStoreQualifier) {
        SelectedItemsStore()
    }
}

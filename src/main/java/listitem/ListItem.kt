package listitem

import org.koin.core.module.Module
import org.koin.dsl.module
import statusinfo.declareModule as statusInfoModule

/**
 * The factories and mappers of the status-info list items.
 */
object ListItem {
    fun module(): Module = module {
        statusInfoModule()
    }
}

package service

import org.koin.dsl.module
import work2.workerModule

/**
 * The background work scheduler.
 */
object ServiceModule {
    val module = module {
        workerModule()
    }
}

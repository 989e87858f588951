package service

import org.koin.dsl.module

/**
 * Listed in startKoin; the tree names no definitions of its own for it.
 */
object ServiceModule {
    val module = module { }
}

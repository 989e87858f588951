package service

import app.network.interceptor.interceptorModule
import org.koin.dsl.module

/**
 * The interceptors that the network's HTTP clients look up.
 */
object ServiceModule {
    val module = module {
        includes(interceptorModule)
    }
}

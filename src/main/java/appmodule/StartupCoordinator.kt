package appmodule

/**
 * Started by CustomerObiApp after the deep-link support. The tree names no work for it; it keeps its
 * place in the start order.
 */
class StartupCoordinator {
    fun start() = Unit
}

package appmodule

/**
 * Started by CustomerObiApp right after every observer is registered. The tree names no work for it;
 * it keeps its place in the start order.
 */
class StartupTask {
    fun start() = Unit
}

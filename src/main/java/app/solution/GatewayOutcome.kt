/*
 * Sealed two-valued result, success or failure, carrying no data.
 */
package app.solution

sealed class GatewayOutcome {
    object Success : GatewayOutcome()
    object Failure : GatewayOutcome()
}

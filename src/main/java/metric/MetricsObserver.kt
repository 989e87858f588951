/*
 * Receives each batch of metrics as values keyed by MetricKey.
 */
package metric

interface MetricsObserver {
    fun onMetricsReceived(metrics: Map<MetricKey, Double>)
}

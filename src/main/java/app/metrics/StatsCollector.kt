/*
 * Collects video, content share and audio statistics into one map keyed by MetricKey; each arrives
 * as a map from integer index to value. The non-null entries are sent to the observers at most
 * once per interval. Each update overwrites only its own keys, and values stay until overwritten,
 * so a flush carries the latest value of every key set so far.
 */
package app.metrics

import events.EventDispatcher
import metric.MetricKey
import metric.MetricsObserver
import java.util.Calendar

class StatsCollector : MetricsListener {

    private val listeners = mutableSetOf<MetricsObserver>()

    private val metrics = mutableMapOf<MetricKey, Double?>()

    private var lastFlushMillis = Calendar.getInstance().timeInMillis
    private val flushIntervalMillis = 1000

    override fun updateVideo(metrics: Map<Int, Double?>) {
        // An index missing from the input stores null, which flush leaves out.
        this.metrics[MetricKey.videoAvailableSendBandwidth] =
            metrics[0]
        this.metrics[MetricKey.videoAvailableReceiveBandwidth] =
            metrics[1]
        this.metrics[MetricKey.videoSendBitrate] =
            metrics[2]
        this.metrics[MetricKey.videoSendPacketLossPercent] =
            metrics[3]
        this.metrics[MetricKey.videoSendFps] =
            metrics[4]
        this.metrics[MetricKey.videoSendRttMs] =
            metrics[5]

        this.metrics[MetricKey.videoReceiveBitrate] =
            metrics[6]
        this.metrics[MetricKey.videoReceivePacketLossPercent] =
            metrics[7]

        flush()
    }

    override fun updateContentShare(metrics: Map<Int, Double?>) {
        this.metrics[MetricKey.contentShareVideoSendBitrate] =
            metrics[2]
        this.metrics[MetricKey.contentShareVideoSendPacketLossPercent] =
            metrics[3]
        this.metrics[MetricKey.contentShareVideoSendFps] =
            metrics[4]
        this.metrics[MetricKey.contentShareVideoSendRttMs] =
            metrics[5]

        flush()
    }

    override fun updateAudio(metrics: Map<Int, Double?>) {
        this.metrics[MetricKey.audioReceivePacketLossPercent] =
            metrics[7]
        this.metrics[MetricKey.audioSendPacketLossPercent] =
            metrics[3]

        flush()
    }

    private fun flush() {
        val now = Calendar.getInstance().timeInMillis
        // A flush needs strictly more than flushIntervalMillis since the last flush. With the last
        // flush at 0, updates at 600 and 1000 send nothing, and an update at 1001 sends everything
        // stored by then.
        if (metrics.isNotEmpty() && now - lastFlushMillis > flushIntervalMillis) {
            lastFlushMillis = now
            val metricsCopy = metrics.filter { it.value != null }.toMap() as Map<MetricKey, Double>
            EventDispatcher.dispatch(listeners) { it.onMetricsReceived(metricsCopy) }
        }
    }

}

package metric

/** The call metrics that StatsCollector gathers and hands to its observers. */
enum class MetricKey {
    videoAvailableSendBandwidth,
    videoAvailableReceiveBandwidth,
    videoSendBitrate,
    videoSendPacketLossPercent,
    videoSendFps,
    videoSendRttMs,
    videoReceiveBitrate,
    videoReceivePacketLossPercent,
    contentShareVideoSendBitrate,
    contentShareVideoSendPacketLossPercent,
    contentShareVideoSendFps,
    contentShareVideoSendRttMs,
    audioReceivePacketLossPercent,
    audioSendPacketLossPercent,
}

package app.metrics

/** Takes the raw client metrics of a call, keyed by their index in the media client's report. */
interface MetricsListener {
    fun updateVideo(metrics: Map<Int, Double?>)

    fun updateContentShare(metrics: Map<Int, Double?>)

    fun updateAudio(metrics: Map<Int, Double?>)
}

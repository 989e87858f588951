package app.scanner2

/** Receives each code that a scanner reads. */
interface ScanResultListener {
    fun onScanResult(result: ScanResult)
}

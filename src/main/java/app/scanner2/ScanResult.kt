package app.scanner2

/** [ScanResult] is an output of the [BarcodeAnalyzer]
 * Represents information about detected barcode */
data class ScanResult(val text: String, val format: Int)

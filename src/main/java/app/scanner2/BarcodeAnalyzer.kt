/*
 * Takes camera frames from CameraX, passes each one with its rotation to a lazily built ML Kit
 * barcode scanner, and reports every detected barcode that has a raw value to the listener as a
 * ScanResult. Scanning is asynchronous, and the frame stays open until the scan task completes. It
 * is then closed whether the success handler or the failure handler ran. Failures are only logged
 * and nothing is reported to the listener.
 */
package app.scanner2

import android.annotation.SuppressLint
import android.media.Image
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import logging.Logger
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/** [ImageAnalysis.Analyzer] that relays detected barcodes to [scanListener]  */
class BarcodeAnalyzer(private val scanListener: ScanResultListener?) : ImageAnalysis.Analyzer {
    // QR code, EAN-13 and ITF formats
    private val scannerOptions by lazy { BarcodeScannerOptions.Builder().setBarcodeFormats(256, 32, 128).build() }
    /**
     * Built on the first analyzed frame and reused for every later frame.
     */
    private val scanner by lazy { BarcodeScanning.getClient(scannerOptions) }

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        // A proxy without a media image is closed right away so the frame is still released.
        if (mediaImage != null) {
            val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
            // Success and failure listeners run before the completion listener, so results are
            // delivered while the frame is still open.
            scanner.process(image)
              .addOnSuccessListener { scanResults -> onBarcodesDetected(scanResults) }
              .addOnFailureListener { exception -> onScanFailure(exception) }
              .addOnCompleteListener { releaseImageProxy(mediaImage, imageProxy, it) }
        } else {
            imageProxy.close()
        }
    }

    /**
     * Barcodes whose raw value is null are skipped. Each barcode found in one frame gives its own
     * callback, and nothing happens when the listener is null.
     */
    private fun onBarcodesDetected(barcodes: List<Barcode>) {
        barcodes.forEach { barcode ->
            barcode.rawValue
              ?.run {
                  scanListener?.onScanResult(ScanResult(this, barcode.format))
              }
        }
    }

    private fun onScanFailure(exception: Exception) {
        Logger.instance.error("Unable to scan code $exception")
    }

    /**
     * Closes the media image and then the proxy, after any outcome of the scan task.
     */
    private fun releaseImageProxy(image: Image, imageProxy: ImageProxy, task: Task<List<Barcode>>) {
        image.close()
        imageProxy.close()
    }
}

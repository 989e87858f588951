/*
 * Inflates a layout with a camera preview, a torch button and a scan frame. It binds the back
 * camera to the lifecycle owner found from its context, with a preview use case and an image
 * analysis that runs BarcodeAnalyzer on one background thread. Attaching the view to a window
 * starts binding once the camera provider is ready. The torch button is shown only after a bound
 * camera reports a flash unit. release turns the torch off, detaches the preview and shuts down
 * the analysis executor.
 */
package app.scanner2

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.Size
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.extensions.DimenUtil
import app.ui.extensions.findLifecycleOwner
import app.ui.extensions.getColorCompat
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import com.google.android.material.floatingactionbutton.FloatingActionButton
import di.CatchViewDrawables
import di.ColorIds
import di.LayoutIds
import di.ViewIds
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import logging.Logger

/**
 * [ScannerView] is a view with camera live preview and torch switch button
 */
class ScannerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var preview: Preview? = null
    private var camera: Camera? = null
    /**
     * Read only when bindCamera builds the analyzer, so it must be set before binding; a later
     * change does not reach the running analyzer.
     */
    var scanListener: ScanResultListener? = null

    private val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
    /**
     * A single thread, so frames are analyzed one at a time and in order.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Inflating with this view as root attaches the layout and returns this view, so the lookup
     * searches the inflated children.
     */
    private val previewView: PreviewView = (View.inflate(context, LayoutIds.scannerView, this) as ScannerView).findViewById(ViewIds.preview)
    private val torchButton: FloatingActionButton = findViewById(ViewIds.torchButton)
    /**
     * May be null, in which case setScanFrameSize does nothing.
     */
    private var scanFrame: View? = findViewById(ViewIds.scanFrame)

    /**
     * Does nothing while no camera is bound or the torch is already in the requested state. The
     * icon is refreshed on the main thread after enableTorch's future completes.
     */
    private fun setTorchEnabled(enabled: Boolean) {
        camera?.apply {
            if (enabled != isTorchOn()) cameraControl.enableTorch(enabled).addListener({
                updateTorchIcon()
            }, ContextCompat.getMainExecutor(context))
        }
    }

    /**
     * False while no camera is bound.
     */
    private fun hasFlashUnit(): Boolean = camera?.let {
        it.cameraInfo.hasFlashUnit()
    } ?: false

    private fun isTorchOn(): Boolean = camera?.let {
        it.cameraInfo.torchState.value == 1
    } ?: false


    /**
     * Runs on the main executor after the provider future has completed, so get returns without
     * blocking.
     */
    private fun bindCamera() {
        val cameraProvider = cameraProviderFuture.get()
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        this.preview = preview
        val imageAnalysis = ImageAnalysis.Builder()
          .setOutputImageFormat(1)
          .setTargetResolution(Size(previewView.width, previewView.height))
          .setBackpressureStrategy(0)
          .build()
        imageAnalysis.setAnalyzer(cameraExecutor, app.scanner2.BarcodeAnalyzer(scanListener))

        try {
            val owner = findLifecycleOwner(context)
            if (owner == null) {
                Logger.instance.warn("No lifecycle Owner found!")
            } else {
                // Unbinds earlier use cases first, because every window attach binds again.
                cameraProvider.unbindAll()
                camera = cameraProvider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis)
                setupTorchButton()
            }
        } catch (e: Exception) {
            Logger.instance.info("Unable to bind camera [$e]")
        }
    }

    private fun setupTorchButton() {
        // Without a flash unit the button's visibility and click handling are left unchanged.
        if (hasFlashUnit()) {
            torchButton.visibility = VISIBLE
            updateTorchIcon()
            torchButton.setOnClickListener(::onTorchButtonClicked)
        }
    }

    private fun onTorchButtonClicked(view: View) {
        setTorchEnabled(!isTorchOn())
    }

    private fun updateTorchIcon() {
        val (iconRes, colorRes) = if (isTorchOn()) {
            Pair(CatchViewDrawables.flashlightOn, ColorIds.torchOn)
        } else {
            Pair(CatchViewDrawables.flashlightOff, ColorIds.torchOff)
        }
        torchButton.imageTintList = ColorStateList.valueOf(getColorCompat(colorRes))
        torchButton.setImageResource(iconRes)
    }

    /**
     * The height is converted from dp, while the width is used as given.
     */
    fun setScanFrameSize(width: Int, height: Int) {
        scanFrame?.layoutParams?.let {
            it.height = DimenUtil.dpToPx(height)
            it.width = width
        }
    }

    fun release() {
        // Must run before camera is cleared, because setTorchEnabled does nothing without a
        // camera.
        setTorchEnabled(false)
        torchButton.setOnClickListener(null)
        preview?.setSurfaceProvider(null)
        preview = null
        camera = null
        torchButton.visibility = GONE
        cameraExecutor.shutdown()
    }

    fun startCamera() {
        // Each call adds another listener, and each listener binds again on the main thread.
        cameraProviderFuture.addListener({ bindCamera() }, ContextCompat.getMainExecutor(context))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCamera()
    }
}

/*
 * Opens a PDF file read-only through a file descriptor and the platform PdfRenderer, either to
 * count its pages or to draw one page into a white ARGB bitmap sized by the injected
 * CalculatePageSize. Each call opens and closes its own descriptor, renderer and page, so no state
 * is shared between calls. Failures are logged and returned as the failure object of a sealed
 * result instead of being thrown.
 */
package app.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import logging.Logger
import java.io.File

class PdfPageRenderer(private val calculatePageSize: CalculatePageSize) {

  fun countPages(filePath: String): PageCountResult {
    var descriptor: ParcelFileDescriptor? = null
    var renderer: PdfRenderer? = null
    return try {
      descriptor = ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)
      renderer = PdfRenderer(descriptor)
      PageCountResult.PageCount(renderer.pageCount)
    } catch (exception: Exception) {
      Logger.logError(exception.toString())
      PageCountResult.PageCountFailure
    } finally {
      // The renderer is closed before the descriptor it reads from; either may still be null if
      // opening failed.
      renderer?.close()
      descriptor?.close()
    }
  }

  fun renderPage(filePath: String, width: Int, height: Int, pageNumber: Int): RenderResult {
    var renderer: PdfRenderer? = null
    var descriptor: ParcelFileDescriptor? = null
    var currentPage: PdfRenderer.Page? = null
    try {
      descriptor = ParcelFileDescriptor.open(File(filePath), ParcelFileDescriptor.MODE_READ_ONLY)
      renderer = PdfRenderer(descriptor)
      // Valid indexes are zero-based, so with a pageCount of 3 the pages 0, 1 and 2 render and 3
      // returns a failure.
      if (pageNumber !in 0 until renderer.pageCount) {
        Logger.logError("pageNumber[$pageNumber] not in range 0..${renderer.pageCount}")
        return RenderResult.RenderingFailure
      }
      currentPage = renderer.openPage(pageNumber)
      // The target size comes from the requested width and height together with the page's own
      // size.
      val size: PageSize = calculatePageSize(width, height, currentPage.width, currentPage.height)
      val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap)
      // The white fill gives a white background wherever the page draws nothing.
      canvas.drawColor(Color.WHITE)
      canvas.drawBitmap(bitmap, 0f, 0f, null)
      // With a null clip and a null transform, the page content is scaled to fill the whole
      // bitmap.
      currentPage.render(bitmap, null, null, 1)
      return RenderResult.RenderingSuccess(bitmap)
    } catch (e: Exception) {
      Logger.logException(e, "Unable to render pdf file [$filePath]")
      return RenderResult.RenderingFailure
    } finally {
      // The page is closed first because it belongs to the renderer.
      currentPage?.close()
      renderer?.close()
      descriptor?.close()
    }
  }

  sealed class RenderResult {
    data class RenderingSuccess(val bitmap: Bitmap) : RenderResult()
    object RenderingFailure : RenderResult()
  }

  sealed class PageCountResult {
    data class PageCount(val count: Int) : PageCountResult()
    object PageCountFailure : PageCountResult()
  }
}

/*
 * Models the rows of the preview list as a closed set of two kinds. The PDF row forwards every
 * click and action to its listener, passing itself for retry and delete so the listener knows
 * which row acted. The listener is a constructor property, so it is part of data-class equality.
 */
package app.pdf.preview

import progress2.ProgressViewListener
import progress.ViewItem

sealed class PreviewItemModel {

    data class PdfItemModel(
        val url: String,
        val filePath: String? = null,
        val viewState: ViewItem = ViewItem.ProgressItem(),
        private val listener: PdfItemListener
    ) : PreviewItemModel(), ProgressViewListener {

        fun retry() = listener.onRetry(this)

        fun delete() = listener.onDelete(this)

        override fun onUrlClick(url: String) = listener.onUrlClick(url)

        override fun onErrorPrimaryClick() = listener.onErrorPrimaryClick()

        override fun onErrorSecondaryClick() = listener.onErrorSecondaryClick()

        override fun onSuccessPrimaryClick() = listener.onSuccessPrimaryClick()

        override fun onSuccessSecondaryClick() = listener.onSuccessSecondaryClick()

        interface PdfItemListener : ProgressViewListener {

            fun onRetry(item: PdfItemModel)

            fun onDelete(item: PdfItemModel)
        }
    }

    data class ImageItemModel(
        val url: String
    ) : PreviewItemModel()
}

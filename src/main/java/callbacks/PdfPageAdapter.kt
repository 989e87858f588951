/*
 * Shows each page of one PDF file as an item of a RecyclerView list, and all items share one
 * stored path. setItems must run first. It stores the path and asks the renderer for the page
 * count, and that count becomes the item count. Each holder then renders its own page from the
 * stored path. A failure in counting or rendering goes to the listener's onDone and is not shown
 * in the list.
 */
package callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.DataBindable
import app.databinding.PhotoCardBinding
import app.injection2.MediaLayoutIds
import app.pdf.PdfPageRenderer
import app.ui.extensions.screenHeight
import app.ui.extensions.screenWidth

internal class PdfPageAdapter(
    private val listener: Callback,
    private val pdfGenerator: PdfPageRenderer,
) : RecyclerView.Adapter<PdfPageAdapter.PageViewHolder>(), DataBindable<String> {

    /**
     * Stays null until setItems runs, and while it is null bind draws nothing.
     */
    private var currentPath: String? = null

    /**
     * Stays zero until a count succeeds, so the list is empty before then.
     */
    private var pageCount: Int = 0

    override fun getItemCount(): Int = pageCount

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PageViewHolder = PageViewHolder(
        DataBindingUtil.inflate<PhotoCardBinding>(
            LayoutInflater.from(parent.context),
            MediaLayoutIds.photoCard,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun setItems(data: String) {
        // Passing the same path again does nothing, so it neither recounts nor redraws the pages.
        if (currentPath != data) {
            currentPath = data
            when (val result = pdfGenerator.countPages(data)) {
                is PdfPageRenderer.PageCountResult.PageCount -> {
                    pageCount = result.count
                    notifyDataSetChanged()
                }

                // The path is already stored when counting fails, so a later setItems with the
                // same path returns early and is not retried.
                PdfPageRenderer.PageCountResult.PageCountFailure -> listener.onDone()
            }
        }
    }

    inner class PageViewHolder(private val binding: PhotoCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            currentPath?.also { path ->
                val width = binding.photo.screenWidth
                val height = binding.photo.screenHeight
                // The adapter position is passed straight through as the page index.
                when (val result = pdfGenerator.renderPage(path, width, height, position)) {
                    is PdfPageRenderer.RenderResult.RenderingSuccess -> binding.photo.setImageBitmap(result.bitmap)
                    PdfPageRenderer.RenderResult.RenderingFailure -> listener.onDone()
                }
            }
        }
    }
}

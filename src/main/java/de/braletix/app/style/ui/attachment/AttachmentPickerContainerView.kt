/*
 * Hosts a list of attachments together with an upload button and two alternative add buttons,
 * orange and white, and forwards their clicks to a single ClickListener. The caller must assign an
 * adapter that implements DataBindable before calling setAttachments. That call pushes the items
 * into the adapter and then recomputes which buttons are visible. An empty list shows only the
 * upload button, while a non-empty list hides it and shows the add button matching addButtonColor.
 * The remaining setters only adjust sizes, margins, padding, label and border of the inflated
 * views.
 */
package de.braletix.app.style.ui.attachment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import databinding.AttachmentPickerBinding
import app.list5.GridSpacingDecoration
import app.ui.extensions.setHeightFromDimen
import app.ui.extensions.setMargins
import app.layout.Margin
import app.layout.ViewSize as Size
import logging.Logger
import res.AnimationIds
import di.DimenIds
import app.binding.DataBindable
import app.binding.setVisible

class AttachmentPickerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Implementers must supply onAddClicked, while onUploadClicked is optional because its default
     * delegates to it.
     */
    interface ClickListener {
        fun onAddClicked()

        // Uploading falls back to the add action unless overridden
        fun onUploadClicked() {
            onAddClicked()
        }
    }

    enum class AddButtonColor { ORANGE, WHITE }

    var clickListener: ClickListener? = null

    /**
     * Inflated with attachToParent true, so the layout's views become children of this container
     * during construction.
     */
    private val binding = AttachmentPickerBinding.inflate(LayoutInflater.from(context), this, true)

    var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?
        get() = binding.attachmentList.adapter
        set(value) {
            binding.attachmentList.adapter = value
        }

    init {
        binding.attachmentList.addItemDecoration(
            GridSpacingDecoration(resources.getDimensionPixelSize(DimenIds.attachmentSpacing), 0, 1)
        )
        binding.attachmentList.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, AnimationIds.attachmentListAnimation)
        // Both add buttons get identical margins with marginEnd on the end side, whereas the
        // upload button below uses marginHorizontal on both sides.
        binding.addOrange.apply {
            setOnClickListener { onAddOrangeClicked(it) }
            setMargins(
                Margin(DimenIds.marginHorizontal, DimenIds.marginVertical, DimenIds.marginEnd, DimenIds.marginVertical)
            )
        }

        binding.addWhite.apply {
            setOnClickListener { onAddWhiteClicked(it) }
            setMargins(
                Margin(DimenIds.marginHorizontal, DimenIds.marginVertical, DimenIds.marginEnd, DimenIds.marginVertical)
            )
        }

        binding.upload.apply {
            val margin = Margin(
                DimenIds.marginHorizontal, DimenIds.marginVertical, DimenIds.marginHorizontal, DimenIds.marginVertical
            )
            setOnClickListener { onUploadButtonClicked(it) }
            setMargins(margin)
        }
    }

    /**
     * Read only in updateAddButtons, so a change becomes visible after the next setAttachments
     * call.
     */
    var addButtonColor = AddButtonColor.WHITE

    private fun onAddOrangeClicked(view: View) {
        clickListener?.onAddClicked()
    }

    private fun onAddWhiteClicked(view: View) {
        clickListener?.onAddClicked()
    }

    private fun onUploadButtonClicked(view: View) {
        clickListener?.onUploadClicked()
    }

    /**
     * At most one add button is visible: the one selected by addButtonColor, and only when the
     * list is non-empty. For example, WHITE with two attachments shows addWhite and hides
     * addOrange.
     */
    private fun updateAddButtons(attachments: List<Any>) {
        when (addButtonColor) {
            AddButtonColor.ORANGE -> {
                binding.addOrange.setVisible(!attachments.isEmpty())
                binding.addWhite.setVisible(false)
            }
            AddButtonColor.WHITE -> {
                binding.addOrange.setVisible(false)
                binding.addWhite.setVisible(!attachments.isEmpty())
            }
        }
    }

    fun setAddButtonHeight(heightDimenRes: Int) {
        binding.addOrange.setHeightFromDimen(heightDimenRes)
        binding.addWhite.setHeightFromDimen(heightDimenRes)
    }

    fun setAddButtonMargin(margin: Margin) {
        binding.addOrange.setMargins(margin)
        binding.addWhite.setMargins(margin)
    }

    /**
     * Left, top and bottom padding are re-read and passed back unchanged, so only the fourth
     * setPadding argument takes the new pixel offset.
     */
    fun setAttachmentListStartPadding(dimenRes: Int) {
        val left = binding.attachmentList.paddingLeft
        val top = binding.attachmentList.paddingTop
        val end = binding.attachmentList.resources.getDimensionPixelOffset(dimenRes)
        val bottom = binding.attachmentList.paddingBottom
        binding.attachmentList.setPadding(left, top, end, bottom)
    }

    fun setAttachments(attachments: List<Any>) {
        val adapter = adapter
        // Any other adapter, or none at all, leaves the items and button visibility untouched and
        // only logs an error.
        if (adapter is DataBindable<*>) {
            @Suppress("UNCHECKED_CAST")
            (adapter as DataBindable<List<Any>>).setItems(attachments)
            updateAddButtons(attachments)
            // Upload and the add buttons are mutually exclusive: upload shows only for an empty
            // list.
            binding.upload.isVisible = attachments.isEmpty()
        } else {
            Logger.logE("No Adapter attached")
        }
    }

    fun setLabel(label: String) {
        binding.upload.text = label
    }

    fun setBorder(resId: Int) {
        binding.attachmentList.background = ContextCompat.getDrawable(binding.attachmentList.context, resId)
    }

    companion object {
        /**
         * Built once from dimension ids and shared by every caller of getDefaultSize.
         */
        private val defaultSize = Size(DimenIds.attachmentWidth, DimenIds.attachmentHeight)
        fun getDefaultSize() = defaultSize
    }

}

/*
 * Fills a thread list row from a ThreadItemModel. executeBindings copies the model's counts, last
 * update, author image, status styling and subject into the views, and applies the int visibility
 * values from the model directly. The root layout's click goes through a ClickHandler to onClick,
 * which notifies the model. mDirtyFlags uses bit 1 for a new model and bit 2 for a full rebind;
 * nothing observable is registered, so views change only after setModel or invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.di8.BR;
import app.thread.list.ThreadItemModel;
import callback.ClickHandler;

public class ProductItemBindingImpl extends ProductItemBinding implements ClickHandler.Listener {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    @androidx.annotation.Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // There are no includes and no views found only by id, so every view is found by its
        // binding tag.
        INCLUDES = null;

        VIEW_ID_MAP = null;
    }

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    /**
     * The value -1 marks every bit until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    public ProductItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8,
                INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 satisfies both mask 3 and mask 2, so a full rebind reapplies the values and
            // the click listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId,
                               final Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((ThreadItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                                    final @Nullable Object object,
                                    final int fieldId) {
        // No observable fields are registered (local count 0), so there is nothing to handle.
        return false;
    }

    @Override
    public final void onClick(final int sourceId,
                              final View callbackArg_0) {
        // The current model is read on each tap; with no model the click is dropped.
        final ThreadItemModel model = mModel;
        final boolean modelNonNull = model != null;
        if (modelNonNull) {
            model.notifyClicked();
        }
    }

    @Override
    public void setModel(@Nullable final ThreadItemModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 1 refreshes the values only; the listener set under bit 2 stays in place.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.imaging.ImageSource modelLastAuthorImage = null;
        java.lang.String messageCountJavaLangStringModelMessageCount = null;
        app.text.TextWrapper statusMessageModelStatusMessage = null;
        int statusBackground = 0;
        app.text.TextWrapper subjectModelSubject = null;
        java.lang.String attachmentCountJavaLangStringModelAttachmentCount = null;
        java.lang.String lastUpdatedJavaLangStringModelLastUpdated = null;
        int unreadVisible = 0;
        int statusIcon = 0;
        int attachmentsVisible = 0;
        int statusTextColor = 0;
        app.thread.list.ThreadItemModel model = mModel;

        // Example: setting a model gives flags of 1, and 1 & 3 is 1, so all eleven getters run.
        // With a null model the strings and wrappers stay null and the ints stay 0.
        if ((dirtyFlags & 3L) != 0) {

            if (model != null) {
                // read model.getMessageCount()
                messageCountJavaLangStringModelMessageCount = model.getMessageCount();
                // read model.getUnreadVisible()
                unreadVisible = model.getUnreadVisible();
                // read model.getStatusMessage()
                statusMessageModelStatusMessage = model.getStatusMessage();
                // read model.getStatusBackground()
                statusBackground = model.getStatusBackground();
                // read model.getStatusTextColor()
                statusTextColor = model.getStatusTextColor();
                // read model.getLastAuthorImage()
                modelLastAuthorImage = model.getLastAuthorImage();
                // read model.getLastUpdated()
                lastUpdatedJavaLangStringModelLastUpdated = model.getLastUpdated();
                // read model.getSubject()
                subjectModelSubject = model.getSubject();
                // read model.getAttachmentCount()
                attachmentCountJavaLangStringModelAttachmentCount = model.getAttachmentCount();
                // read model.getAttachmentsVisible()
                attachmentsVisible = model.getAttachmentsVisible();
                // read model.getStatusIcon()
                statusIcon = model.getStatusIcon();
            }
        }
        if ((dirtyFlags & 3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, attachmentCountJavaLangStringModelAttachmentCount);
            // attachmentsVisible goes straight to setVisibility, so it must hold a View visibility
            // constant; the 0 from a null model equals View.VISIBLE.
            this.title.setVisibility(attachmentsVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, lastUpdatedJavaLangStringModelLastUpdated);
            app.binding.SmartImageBindings.setImageSource(this.image, modelLastAuthorImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, messageCountJavaLangStringModelMessageCount);
            // Background, icon and text color are resource ids, and the 0 from a null model is
            // passed through to these adapters.
            app.binding.ViewBindingsKt.setBackgroundRes(this.footnote, statusBackground);
            app.binding.TextViewBindingsKt.setStartDrawable(this.footnote, statusIcon);
            app.binding.TextViewBindingsKt.setTextColorRes(this.footnote, statusTextColor);
            // The status text and subject are TextWrapper values rendered by setUiText rather than
            // plain strings.
            app.binding.TextViewBindingsKt.setUiText(this.footnote, statusMessageModelStatusMessage);
            app.binding.TextViewBindingsKt.setUiText(this.badge, subjectModelSubject);
            // unreadVisible is also passed to setVisibility as a View visibility constant.
            this.spacer.setVisibility(unreadVisible);
        }
        if ((dirtyFlags & 2) != 0) {

            // Set only on a full rebind, because the listener object never changes.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    private ProductItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                   final Object[] bindings) {
        // Slots 1 to 7 become the base class's views, and slot 0 is the root layout, which is kept
        // here. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (de.braletix.app.style.ui.image.SmartImageView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (android.view.View) bindings[1]
        );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.caption.setTag(null);
        this.footnote.setTag(null);
        this.badge.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // Called after clickListener is created, because the first pass under bit 2 attaches it.
        invalidateAll();
    }

}

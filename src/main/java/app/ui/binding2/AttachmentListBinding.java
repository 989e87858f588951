/*
 * Connects a reply screen's views to a ThreadReplyViewModel. setModel stores the model and
 * schedules a rebind, and executeBindings then reads the model's send status, attachment list and
 * reply text and writes them into the progress view, the list and the text input. Each source has
 * its own bit in mDirtyFlags, so a LiveData change or a new model re-runs only the view updates
 * that depend on it. Text typed into the input flows back into the reply text through
 * textChangeListener. The included toolbar binding gets the same lifecycle owner and is rebound at
 * the end of every pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import de.braletix.app.data.attachment.model.Attachment;
import de.braletix.app.style.ui.fab.ExpandableFloatingActionButton;
import de.braletix.app.style.ui.progress2.ProgressView2;
import fab.expert.ExpandableFabKt;

import app.bindings.StatusBarViewBinding;
import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.binding.TextInputBindings;
import app.di8.BR;
import app.di2.R;
import thread.reply.ThreadReplyViewModel;
import di.LayoutIds;

public class AttachmentListBinding extends FabListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_ID_MAP;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the view at binding slot 0, and its binding lands in slot 6 of
        // the eight-entry array that mapBindings fills; the private constructor casts that entry
        // to StatusBarViewBinding.
        INCLUDES.setIncludes(0,
                new String[]{"include_toolbar_default"},
                new int[]{6},
                new int[]{LayoutIds.include_toolbar_default});
        final SparseIntArray viewIdValues = new SparseIntArray();
        VIEW_ID_MAP = viewIdValues;
        // The scroll view has no binding tag, so it is found by its id and stored in slot 7.
        viewIdValues.put(R.id.scroll_view, 7);
    }

    /**
     * Taken from binding slot 5; only the send status is bound to it.
     */
    private final ProgressView2 progressView;

    /**
     * Bits are 1 send status, 2 attachments, 4 included toolbar, 8 reply text, 16 model and 32
     * full rebind. The starting value -1 marks every bit until the constructor's invalidateAll
     * sets it to 32.
     */
    private long mDirtyFlags = -1L;

    public AttachmentListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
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
        // Pending work in the included toolbar counts as pending for this binding too.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 32 is part of every mask tested in
            // executeBindings, so it alone makes every block run, and it is the only bit that
            // installs the text watcher and the input labels.
            mDirtyFlags = 32L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId,
                               final Object variable) {
        boolean variableSet = true;
        // The layout's variable is model, so its id is BR.model; setModel notifies that same id.
        if (BR.model == variableId) {
            // A value of another type fails here with a ClassCastException. Other ids return
            // false, so the caller can tell the variable is not used by this layout.
            setModel((ThreadReplyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                                    final Object object,
                                    final int fieldId) {
        // The slot numbers match the ids passed to updateLiveDataRegistration in executeBindings:
        // 0 is the send status, 1 the attachments and 3 the reply text, and slot 2 is the toolbar.
        // Returning true after a dirty bit is set lets ViewDataBinding schedule a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeData((androidx.lifecycle.LiveData<progress.ViewItem>) object, fieldId);
            }
            case 1: {
                return onChangeAttachments((androidx.lifecycle.LiveData<java.util.List<de.braletix.app.data.attachment.model.Attachment>>) object, fieldId);
            }
            case 2: {
                return onChangeProgress((app.bindings.StatusBarViewBinding) object, fieldId);
            }
            case 3: {
                return onChangeTitle((MutableLiveData<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Marks bit 4 when the included toolbar binding reports a change to all of its fields; any
     * other field id is ignored and returns false.
     */
    private boolean onChangeProgress(final StatusBarViewBinding LocalFieldObject,
                                     final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for local field 1, the attachments LiveData. Bit 2 makes the next pass re-read the
     * list and refresh the RecyclerView (mask 50).
     */
    private boolean onChangeAttachments(final LiveData<java.util.List<Attachment>> LocalFieldObject,
                                        final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for local field 3, the reply text LiveData. Bit 8 re-reads the text and writes it
     * into the input (mask 56).
     */
    private boolean onChangeTitle(final MutableLiveData<java.lang.String> LocalFieldObject,
                                  final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached for local field 0, the send status LiveData. Bit 1 re-reads the status and rebinds
     * the progress view (mask 49).
     */
    private boolean onChangeData(final LiveData<progress.ViewItem> LocalFieldObject,
                                 final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData registered through updateLiveDataRegistration is observed with this owner, and
        // the toolbar binding needs the same owner for its own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(@Nullable final ThreadReplyViewModel model) {
        // Bit 16 is in masks 49, 50, 56 and 48. A new model therefore re-reads all three LiveData
        // sources and rebinds the fab and list listeners, but does not reinstall the text watcher.
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated then sets a bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        progress.ViewItem modelSendStatusValue = null;
        java.util.List<de.braletix.app.data.attachment.model.Attachment> modelAttachmentsValue = null;
        java.lang.String modelReplyTextValue = null;
        thread.reply.ThreadReplyViewModel model = mModel;
        androidx.lifecycle.LiveData<progress.ViewItem> modelSendStatus = null;
        androidx.lifecycle.LiveData<java.util.List<de.braletix.app.data.attachment.model.Attachment>> modelAttachments = null;
        MutableLiveData<java.lang.String> modelReplyText = null;

        // Mask 63 covers all six bits. Example: a send-status emission sets only bit 1; 1 & 49 is
        // nonzero, but 1 & 50 and 1 & 56 are zero, so only the progress view is rebound.
        if ((dirtyFlags & 63L) != 0) {


            if ((dirtyFlags & 49L) != 0) {
                if (model != null) {
                    // read model.sendStatus
                    modelSendStatus = model.getSendStatusLive();
                }
                // Registers in slot 0 whatever LiveData the current model returns, or null when
                // there is no model, so onFieldChange hears from the current source.
                this.updateLiveDataRegistration(0, modelSendStatus);


                if (modelSendStatus != null) {
                    // read model.sendStatus.getValue()
                    modelSendStatusValue = modelSendStatus.getValue();
                }
            }
            if ((dirtyFlags & 50L) != 0) {


                if (model != null) {
                    // read model.attachments
                    modelAttachments = model.getAttachmentsLive();
                }
                // Slot 1 is for the attachments LiveData.
                this.updateLiveDataRegistration(1, modelAttachments);


                if (modelAttachments != null) {
                    // read model.attachments.getValue()
                    modelAttachmentsValue = modelAttachments.getValue();
                }
            }
            if ((dirtyFlags & 56L) != 0) {


                if (model != null) {
                    // read model.replyText
                    modelReplyText = model.getReplyText();
                }
                // Slot 3 is for the reply text LiveData; the inverse listener writes into this
                // same LiveData.
                this.updateLiveDataRegistration(3, modelReplyText);



                if (modelReplyText != null) {
                    // read model.replyText.getValue()
                    modelReplyTextValue = modelReplyText.getValue();
                }
            }
        }
        // Mask 48 is bits 16 and 32 only. The listeners depend on the model object, not on its
        // LiveData values, so LiveData emissions skip this block.
        if ((dirtyFlags & 48) != 0) {

            ExpandableFabKt.bindListener(this.fab, model);
            RecyclerBindings.setItemClickListener(this.recyclerView, model);
        }
            if ((dirtyFlags & 50) != 0) {

                // A null model or an unset LiveData gives a null list here.
                RecyclerBindings.updateItems(this.recyclerView, modelAttachmentsValue);
            }
            if ((dirtyFlags & 56) != 0) {

                // When the inverse listener has just set this same text,
                // TextViewBindingAdapter.setText finds it equal and leaves the input alone, so
                // typing does not loop.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input, modelReplyTextValue);
            }
        if ((dirtyFlags & 32) != 0) {

            // Installed only on a full rebind; the watcher calls textChangeListener after each
            // edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, this.textChangeListener);
            // The label and placeholder come from string resources and do not depend on the model,
            // so they are set only on a full rebind.
            TextInputBindings.setLabelAndPlaceholder(this.inputLayout, this.inputLayout.getResources().getString(R.string.reply_label), this.inputLayout.getResources().getString(R.string.reply_hint));
        }
        if ((dirtyFlags & 49) != 0) {

            // Runs on bits 1, 16 or 32; a null status is passed through as it is.
            ProgressBindings.bindProgress(this.progressView, modelSendStatusValue);
        }
        // The toolbar's pending bindings run after this binding's own views.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }

    // Writes the edited input text back into the model's reply text.
    private androidx.databinding.InverseBindingListener textChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            MutableLiveData<java.lang.String> inputViewModelReplyText = null;
            // Reads the input's current text as a String each time the watcher fires.
            java.lang.String inputTextValueString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            // model != null
            boolean modelJavaLangObjectNull = false;
            thread.reply.ThreadReplyViewModel model = mModel;


            modelJavaLangObjectNull = (model) != (null);
            // model != null ? model.getReplyText() : null
            inputViewModelReplyText = ((modelJavaLangObjectNull) ? (model.getReplyText()) : (null));

            // Nothing is written when there is no model or when the model's reply text LiveData is
            // null; the edit then stays only in the view.
            if (modelJavaLangObjectNull) {
                if (inputViewModelReplyText != null) {

                    inputViewModelReplyText.setValue(inputTextValueString);
                }
            }
        }
    };

    private AttachmentListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                  final Object[] bindings) {
        // A local field count of 4 gives slots 0 to 3 for onFieldChange. The binding slots are 0
        // container, 1 input layout, 2 input, 3 list, 4 fab, 6 toolbar and 7 scroll view.
        super(bindingComponent, root, 4
                , (ExpandableFloatingActionButton) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ScrollView) bindings[7]
                , (app.bindings.StatusBarViewBinding) bindings[6]
        );
        // Clears the tags that mapBindings used to find these views. The scroll view, found by id,
        // is not touched.
        this.fab.setTag(null);
        this.recyclerView.setTag(null);
        this.input.setTag(null);
        this.inputLayout.setTag(null);
        this.progressView = (de.braletix.app.style.ui.progress2.ProgressView2) bindings[5];
        this.progressView.setTag(null);
        this.container.setTag(null);
        // Links the included toolbar binding to this binding as its container.
        setContainedBinding(this.includeToolbar);
        // Tags the root so that this binding can be found again from the view.
        setRootTag(root);
        // Schedules the first full bind with bit 32.
        invalidateAll();
    }
}

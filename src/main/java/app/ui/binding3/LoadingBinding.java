/*
 * Connects the selection screen's views to the LiveData values of a SelectEvvoLiaViewModel and to
 * an included toolbar binding. setViewModel or a LiveData change sets bits in dirtyFlags and
 * requests a rebind. executeBindings then snapshots the flags, re-reads and re-registers only the
 * LiveData whose bit, the view model bit or the full-rebind bit is set, and updates only the
 * matching views. Slots 0 to 4 and 6 hold LiveData and slot 5 is handled as the toolbar;
 * onFieldChange maps a change in a slot back to its bit. The toolbar binding is invalidated, given
 * the lifecycle owner and executed together with this one.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBindings;
import app.binding.ViewBindingsKt;
import app.bindings.StatusBarViewBinding;
import app.callback.ClickCallback;
import app.evvolia.select.SelectEvvoLiaViewModel;
import progress.ViewItem;
import app.resources.SectionMapBindingIds;
import app.resources.ViewIds;
import di.LayoutIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.progress2.ProgressView2;
import de.braletix.app.evvolia.databinding.FragmentSelectEvvoLiaBinding;

/**
 * Binds the selection screen (title, subtitle, progress view, next button and an included toolbar)
 * to a SelectEvvoLiaViewModel. Bits of dirtyFlags: 0x1 nextEnabled, 0x2 viewState, 0x4
 * hasTitle, 0x8 title, 0x10 subtitle, 0x20 toolbar, 0x40 multipleChoice, 0x80 view model, 0x100
 * full rebind.
 */
public class LoadingBinding extends FragmentSelectEvvoLiaBinding
    implements ClickCallback.Listener {
    
    /**
     * One included layout, the default toolbar, sits inside the view at index 0 and is delivered
     * at index 5 of the eight mapped entries.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    
    private static final SparseIntArray VIEW_IDS;
    
    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces the flags with only
     * the full-rebind bit 0x100 before the first pass.
     */
    private long dirtyFlags = -1L;
    
    private final ProgressView2 progressView;
    
    private final View.OnClickListener clickListener;
    
    static {
        INCLUDES.setIncludes(0, new String[] { "include_toolbar_default" }, new int[] { 5 }, new int[] { LayoutIds.include_toolbar_default });
        VIEW_IDS = new SparseIntArray();
        // These two views are located by id rather than by tag and land at indexes 6 and 7.
        VIEW_IDS.put(ViewIds.scroll_view, 6);
        VIEW_IDS.put(ViewIds.recycler_view, 7);
    }
    
    public LoadingBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, LoadingBinding.INCLUDES, LoadingBinding.VIEW_IDS));
    }
    
    private LoadingBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Mapped indexes are 0 root layout, 1 title, 2 subtitle, 3 next button, 4 progress view, 5
        // toolbar binding, 6 scroll view and 7 recycler view. The local field count of 7 gives
        // slots 0 to 6.
        super(bindingComponent, root, 7, (MaterialButton)array[3], (MaterialTextView)array[2], (ConstraintLayout)array[0], (NestedScrollView)array[6], (RecyclerView)array[7], (MaterialTextView)array[1], (StatusBarViewBinding)array[5]);
        this.nextButton.setTag(null);
        this.subtitle.setTag(null);
        this.progressView = (ProgressView2) array[4];
        this.progressView.setTag(null);
        this.rootSelectEvvoLia.setTag(null);
        this.title.setTag(null);
        // Makes this binding the toolbar binding's container, so a rebind the toolbar requests is
        // routed through this binding.
        this.setContainedBinding(this.toolbarContainer);
        this.setRootTag(root);
        // A single click callback serves the next button; its source id 1 is not checked in
        // onCallbackClick.
        this.clickListener = new ClickCallback(this, 1);
        this.invalidateAll();
    }
    
    /**
     * Each onChange method handles the value registered in one slot. It records that slot's bit
     * only for the _all field id and returns true so the runtime schedules a rebind; any other
     * field id returns false.
     */
    private boolean onChangeEnabled(final LiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == SectionMapBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 6 holds the multipleChoice LiveData registered in executeBindings, so a change here
     * sets 0x40 and refreshes the next button's visibility.
     */
    private boolean onChangeLoading(final LiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == SectionMapBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 4 holds the subtitle LiveData, and bit 0x10 refreshes the subtitle text.
     */
    private boolean onChangeMessage(final LiveData<String> liveData, final int fieldId) {
        if (fieldId == SectionMapBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Bit 0x20 falls outside every mask tested in executeBindings, but the toolbar is still
     * executed at the end of each pass.
     */
    private boolean onChangeOverlay(final StatusBarViewBinding statusBarViewBinding, final int fieldId) {
        if (fieldId == SectionMapBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeState(final LiveData<ViewItem> liveData, final int fieldId) {
        if (fieldId == SectionMapBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    private boolean onChangeTitle(final LiveData<String> liveData, final int fieldId) {
        if (fieldId == SectionMapBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 2 holds the hasTitle LiveData, and bit 0x4 refreshes the title's visibility.
     */
    private boolean onChangeVisible(final LiveData<Boolean> liveData, final int fieldId) {
        if (fieldId == SectionMapBindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Pending if any own flag is set or if the included toolbar has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the full-rebind bit, which every view mask in executeBindings
            // includes.
            this.dirtyFlags = 256L;
        }
        this.toolbarContainer.invalidateAll();
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot numbers match the ids passed to updateLiveDataRegistration in executeBindings; an
        // unknown slot reports no change.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 6: {
                return this.onChangeLoading((LiveData<Boolean>)object, fieldId);
            }
            case 5: {
                return this.onChangeOverlay((StatusBarViewBinding)object, fieldId);
            }
            case 4: {
                return this.onChangeMessage((LiveData<String>)object, fieldId);
            }
            case 3: {
                return this.onChangeTitle((LiveData<String>)object, fieldId);
            }
            case 2: {
                return this.onChangeVisible((LiveData<Boolean>)object, fieldId);
            }
            case 1: {
                return this.onChangeState((LiveData<ViewItem>)object, fieldId);
            }
            case 0: {
                return this.onChangeEnabled((LiveData<Boolean>)object, fieldId);
            }
        }
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData registrations observe through the lifecycle owner, so the included toolbar
        // needs the same owner to receive its own updates.
        this.toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (SectionMapBindingIds.viewModel != variableId) {
            return false;
        }
        this.setViewModel((SelectEvvoLiaViewModel)variable);
        return true;
    }
    
    @Override
    public final void onCallbackClick(final int sourceId, final View view) {
        // The view model is read at click time, so a click while none is set is ignored.
        final SelectEvvoLiaViewModel viewModel = this.viewModel;
        boolean hasViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        }
        else {
            hasViewModel = false;
        }
        if (hasViewModel) {
            viewModel.onNextClick();
        }
    }
    
    @Override
    public void setViewModel(final SelectEvvoLiaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x80 is part of every value mask, so a new view model re-reads and re-registers
            // all six LiveData.
            this.dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(SectionMapBindingIds.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes that arrive while the views
        // are updated set new bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SelectEvvoLiaViewModel viewModel = this.viewModel;
        boolean hasTitle;
        String title;
        boolean multipleChoice;
        String subtitle;
        boolean nextEnabled;
        ViewItem viewState;
        // Each bit of dirtyFlags marks one observed value or the view model as changed.
        if ((dirtyFlags & 0x1DFL) != 0x0L) {
            // 0x1DF is every bit except the toolbar's 0x20, so a toolbar-only change skips all
            // view model reads. For example, a title change sets 0x8, which passes 0x1DF and 0x188
            // but no other mask, so only the title is re-read and rewritten while the other locals
            // keep defaults that are never applied.
            if ((dirtyFlags & 0x181L) != 0x0L) {
                LiveData<Boolean> nextEnabledData;
                if (viewModel != null) {
                    nextEnabledData = viewModel.getNextEnabled();
                }
                else {
                    nextEnabledData = null;
                }
                // Slot 0 is re-pointed at the current LiveData, so a replaced view model stops
                // feeding the old one. A null source leaves the slot unregistered, and safeUnbox
                // turns a missing value into false.
                this.updateLiveDataRegistration(0, nextEnabledData);
                nextEnabled = ViewDataBinding.safeUnbox(nextEnabledData != null ? nextEnabledData.getValue() : null);
            }
            else {
                nextEnabled = false;
            }
            if ((dirtyFlags & 0x182L) != 0x0L) {
                LiveData<ViewItem> viewStateData;
                if (viewModel != null) {
                    viewStateData = viewModel.getViewState();
                }
                else {
                    viewStateData = null;
                }
                this.updateLiveDataRegistration(1, viewStateData);
                if (viewStateData != null) {
                    viewState = viewStateData.getValue();
                }
                else {
                    viewState = null;
                }
            }
            else {
                viewState = null;
            }
            if ((dirtyFlags & 0x184L) != 0x0L) {
                LiveData<Boolean> hasTitleData;
                if (viewModel != null) {
                    hasTitleData = viewModel.getHasTitle();
                }
                else {
                    hasTitleData = null;
                }
                this.updateLiveDataRegistration(2, hasTitleData);
                hasTitle = ViewDataBinding.safeUnbox(hasTitleData != null ? hasTitleData.getValue() : null);
            }
            else {
                hasTitle = false;
            }
            if ((dirtyFlags & 0x188L) != 0x0L) {
                LiveData<String> titleData;
                if (viewModel != null) {
                    titleData = viewModel.getTitleData();
                }
                else {
                    titleData = null;
                }
                this.updateLiveDataRegistration(3, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                }
                else {
                    title = null;
                }
            }
            else {
                title = null;
            }
            if ((dirtyFlags & 0x190L) != 0x0L) {
                LiveData<String> subtitleData;
                if (viewModel != null) {
                    subtitleData = viewModel.getSubtitleData();
                }
                else {
                    subtitleData = null;
                }
                this.updateLiveDataRegistration(4, subtitleData);
                if (subtitleData != null) {
                    subtitle = subtitleData.getValue();
                }
                else {
                    subtitle = null;
                }
            }
            else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x1C0L) != 0x0L) {
                LiveData<Boolean> multipleChoiceData;
                if (viewModel != null) {
                    multipleChoiceData = viewModel.getMultipleChoice();
                }
                else {
                    multipleChoiceData = null;
                }
                this.updateLiveDataRegistration(6, multipleChoiceData);
                multipleChoice = ViewDataBinding.safeUnbox(multipleChoiceData != null ? multipleChoiceData.getValue() : null);
            }
            else {
                multipleChoice = false;
            }
        }
        else {
            // These defaults belong to a pass that carries only the toolbar bit; none of them
            // reaches a view, because every setter below is guarded by a mask that lies within
            // 0x1DF.
            multipleChoice = false;
            viewState = null;
            hasTitle = false;
            title = null;
            nextEnabled = false;
            subtitle = null;
        }
        if ((dirtyFlags & 0x181L) != 0x0L) {
            this.nextButton.setEnabled(nextEnabled);
        }
        if ((dirtyFlags & 0x100L) != 0x0L) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.nextButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x1C0L) != 0x0L) {
            ViewBindingsKt.setVisible(this.nextButton, multipleChoice);
        }
        if ((dirtyFlags & 0x190L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, subtitle);
        }
        if ((dirtyFlags & 0x182L) != 0x0L) {
            ProgressBindings.bindProgress(this.progressView, viewState);
        }
        if ((dirtyFlags & 0x188L) != 0x0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 0x184L) != 0x0L) {
            // The title's visibility comes from hasTitle, separately from its text, so a title can
            // be set and still hidden.
            ViewBindingsKt.setVisible(this.title, hasTitle);
        }
        // Runs on every pass, including toolbar-only ones, so pending toolbar changes are applied
        // together with this binding's.
        ViewDataBinding.executeBindingsOn(this.toolbarContainer);
    }
}

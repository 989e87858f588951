/*
 * Binds one search-suggestion row to a SuggestionItemModel. The constructor maps the two tagged
 * views and leaves bit 0x2 pending for the first pass. setItem stores the model, marks bit 0x1 and
 * schedules a rebind. executeBindings copies and clears the flags under the lock, then writes the
 * suggestion text into the label. The row's click listener is attached only on a full rebind and
 * reads the current item at click time, so a later setItem redirects clicks without re-attaching
 * it.
 */
package app.ui.binding11;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.OnClickCallback;
import app.style.config.SearchItemModel;
import app.ui.binding.ResultItemBinding;

import com.google.android.material.textview.MaterialTextView;

import app.di8.BR;

/**
 * Binding of item_suggestion for the search form: the suggestion's text, a click on the row
 * starts the search for it.
 */
public class ItemSuggestionBinding extends ResultItemBinding implements OnClickCallback.Listener {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS = null;

    private final FrameLayout container;
    private final MaterialTextView label;
    private final View.OnClickListener mCallback1;
    /**
     * Dirty bits are 0x1 item and 0x2 full rebind.
     */
    private long dirtyFlags = -1;

    public ItemSuggestionBinding(DataBindingComponent component, View view) {
        // 2 tagged views: the row 0 and its text 1.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, INCLUDES, VIEWS));
    }

    private ItemSuggestionBinding(DataBindingComponent component,
                                  View view,
                                  Object[] objects) {
        super(component, view, 0);
        // Each tag is cleared after lookup so the view no longer carries the marker that
        // mapBindings matched on.
        this.container = (FrameLayout) objects[0];
        this.container.setTag(null);
        this.label = (MaterialTextView) objects[1];
        this.label.setTag(null);
        // Lets the binding be found again from its root view.
        setRootTag(view);
        // There is a single callback with id 1, so onClick ignores the id.
        this.mCallback1 = new OnClickCallback(this, 1);
        // Replaces the initial -1 with 0x2, so the first pass both attaches the listener and sets
        // the text.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 is dropped; 0x2 lies inside the
            // 0x3 text mask, so the text still rebinds.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only a search suggestion is taken; the in-store suggestions have a layout and binding of
     * their own (item_instore_search_suggestion).
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // instanceof also rejects null, so setVariable(BR.item, null) returns false and leaves the
        // current item in place.
        if (BR.item == variableId && variable instanceof SearchItemModel.SuggestionItemModel) {
            setItem((SearchItemModel.SuggestionItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // The field is read once when the click happens; a null item makes the click do nothing.
        SearchItemModel.SuggestionItemModel item = this.item;
        if (item != null) {
            item.click();
        }
    }

    @Override
    public void setItem(SearchItemModel.SuggestionItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the flags in one locked step means a setItem that arrives during
        // this pass marks a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String suggestionStr = null;
        SearchItemModel.SuggestionItemModel item = this.item;

        // Either bit updates the text. For example, after setItem alone dirtyFlags is 0x1, and 0x1
        // & 0x3 = 1, so the label changes while the listener step below is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            suggestionStr = (item != null) ? item.getSuggestion() : null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item gives null text here.
            TextViewBindingAdapter.setText(this.label, suggestionStr);
        }
    }
}

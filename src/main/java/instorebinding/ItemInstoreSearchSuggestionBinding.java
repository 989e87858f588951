/*
 * Row binding for a SuggestionItemModel that has no LiveData; only setItem and invalidateAll mark
 * it dirty. executeBindings copies the item's text into the label and its hasIcon flag into the
 * icon's visibility. A tap on the row calls the item's onClick.
 */
package instorebinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.OnClickCallback;
import app.di8.BR;

import com.google.android.material.textview.MaterialTextView;

import suggestion.SuggestionItemModel;

/**
 * Binding of item_instore_search_suggestion: one section suggestion of the in-store drilldown
 * search, its text and the history icon; a tap on the row picks it.
 */
public class ItemInstoreSearchSuggestionBinding extends ViewDataBinding implements OnClickCallback.Listener {

    private final View container;
    private final ImageView icon;
    private final MaterialTextView label;
    private final View.OnClickListener mCallback1;
    private SuggestionItemModel item;
    /**
     * Dirty bits are 0x1 item and 0x2 full rebind.
     */
    private long dirtyFlags = -1;

    public ItemInstoreSearchSuggestionBinding(DataBindingComponent component, View view) {
        // 3 tagged views: the row 0, its icon 1 and its text 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private ItemInstoreSearchSuggestionBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 0 means no observed fields, which is why onFieldChange always returns false.
        super(component, view, 0);
        this.container = (View) objects[0];
        this.container.setTag(null);
        this.icon = (ImageView) objects[1];
        this.icon.setTag(null);
        this.label = (MaterialTextView) objects[2];
        this.label.setTag(null);
        setRootTag(view);
        // There is one callback, id 1, so onClick does not check the id.
        this.mCallback1 = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; it is the only bit that attaches the click listener, and
            // it is in mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is ever registered for observation, so no field change can dirty this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SuggestionItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(SuggestionItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // The item is read when the tap happens; with no item set, the tap does nothing.
        SuggestionItemModel item = this.item;
        if (item != null) {
            item.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemText = null;
        boolean itemHasIcon = false;
        SuggestionItemModel item = this.item;

        // Mask 0x3 matches a new item or a full rebind. With a null item, the text stays null and
        // the icon gets false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemText = item.getText();
                itemHasIcon = item.getHasIcon();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is a fixed object, so it is set only on a full rebind.
            this.container.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, itemText);
            app.binding.ViewBindingsKt.setVisible(this.icon, itemHasIcon);
        }
    }
}

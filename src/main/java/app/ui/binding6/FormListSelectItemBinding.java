/*
 * Binds one ListSelectAction to a check box inside a frame. executeBindings copies the option's
 * title and selected state onto the box. A tap goes through a BindingClickListener back to
 * onClick, which calls the option's onSelect. The item arrives through setItem or setVariable,
 * which set bit 0x1 and request a rebind. The next pass reads and clears the bits under the lock,
 * and the checked state is set from isSelected on each item change or full rebind.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.form.item.ListSelectAction;
import callback.BindingClickListener;
import lz.BindingIds;

/**
 * One option row of a list selection (form_list_select_item): the check box shows the option's title and
 * whether it is chosen; a tap toggles it through the option's listener. A quiz option (its flag shows that the answer counts).
 */
public class FormListSelectItemBinding extends ViewDataBinding implements BindingClickListener.ClickActions {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0x1: item changed, bit 0x2: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final MaterialCheckBox checkBox;
    @Nullable
    protected ListSelectAction mItem;
    @NonNull
    private final View.OnClickListener clickListener;

    public FormListSelectItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FormListSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.checkBox = (MaterialCheckBox) bindings[1];
        this.checkBox.setTag(null);
        setRootTag(root);
        // Callback id 1 comes back to onClick, which ignores the id because the row has a single
        // clickable view.
        clickListener = new BindingClickListener(this, 1);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the item variable is accepted. A non-null value of another type under that id
        // throws ClassCastException at the cast.
        if (BindingIds.item == variableId) {
            setItem((ListSelectAction) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable ListSelectAction item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Nullable
    public ListSelectAction getItem() {
        return mItem;
    }

    @Override
    public final void onClick(int callbackId, @Nullable View view) {
        // The option is read at tap time; the view model's new list sets the box's state again.
        ListSelectAction item = mItem;
        if (item != null) {
            item.onSelect();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListSelectAction item = mItem;
        String title = null;
        boolean isSelected = false;
        // With a null item the box is bound with a null title and unchecked, so no earlier
        // option's text or state stays on it.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                title = item.getTitle();
                isSelected = item.isSelected();
            }
            TextViewBindingAdapter.setText(this.checkBox, title);
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isSelected);
        }
        // The listener object never changes and reads mItem at tap time, so it is attached only on
        // a full rebind (0x2), not on every item change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.checkBox.setOnClickListener(clickListener);
        }
    }
}

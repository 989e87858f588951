/*
 * Wires an InputItem to a TextInputEditText inside a TextInputLayout in both directions.
 * executeBindings pushes the item's input type, text, label and hint into the views. On a full
 * invalidation it also installs a text watcher, whose changes come back through onTextChanged into
 * the item's onTextChanged. setItem and the binding pass share the dirty flags under the object's
 * lock.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.form.item.InputItem;

import app.binding.EditTextBindings;
import app.binding.TextInputBindings;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.textwatch.TextChangeWatcher;

import app.ui.callback.TextChangeHandlers;

import lz.BindingIds;

public class InputLayoutBindingImpl extends InputLayoutBinding implements TextChangeHandlers.TextListener {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final TextInputEditText editText;
    // listeners
    private final TextChangeWatcher.TextChangeListener textWatcher;

    /**
     * 0x1 means the item changed and 0x2 means the watcher and all values must be bound. The
     * constructor's invalidateAll leaves 0x2.
     */
    private long mDirtyFlags = -1L;
    public InputLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // bindings[0] is the TextInputLayout handed to the base class and bindings[1] is the edit
        // text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private InputLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextInputLayout) bindings[0]
        );
        this.editText = (TextInputEditText) bindings[1];
        this.editText.setTag(null);
        this.inputLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.textWatcher = new TextChangeHandlers(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((InputItem) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable InputItem inputItem) {
        this.item = inputItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a concurrent setItem keeps its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InputItem item = this.item;
        int itemInputType = 0;
        String itemSetText = null;
        String itemHint = null;
        String itemLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves inputType 0, which is InputType.TYPE_NULL for setInputType,
                // along with null text, label and hint.
                if (item != null) {
                    // read item.inputType
                    itemInputType = item.getInputType();
                    // read item.text
                    itemSetText = item.getText();
                    // read item.hint
                    itemHint = item.getHint();
                    // read item.label
                    itemLabel = item.getLabel();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.editText.setInputType(itemInputType);
            // TextViewBindingAdapter.setText returns early when the content is unchanged, so
            // rebinding the same text does not rewrite the field while the user types.
            TextViewBindingAdapter.setText(this.editText, itemSetText);
            // The label and the hint go through one adapter call and are applied together.
            TextInputBindings.setLabelAndPlaceholder(this.inputLayout, itemLabel, itemHint);
        }
        // Runs only on the 0x2 pass, so setItem alone never calls setTextWatcher again.
        if ((dirtyFlags & 0x2L) != 0) {

            EditTextBindings.setTextWatcher(this.editText, this.textWatcher);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onTextChanged(int sourceId, java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // item
        InputItem item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Text typed while item is null is not stored anywhere. The local copy keeps the check and
        // the call on one object.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onTextChanged(callbackArg_0);
        }
    }

}

/*
 * Binds a ConsentOptionItemModel to a checkbox row. setItem and invalidateAll record dirty bits
 * and request a rebind; executeBindings later reads the model once and pushes its values into the
 * views. Clicks and checked changes come back through onClick and onCallbackCheckedChanged, which
 * forward them to the current item when there is one. The three listener objects are built once in
 * the constructor and attached only when the full-rebind bit is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.MaterialTextBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.di8.BR;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.auth.model.ConsentOptionItemModel;

import lg.CheckedChangeListener;
import lg.ClickListener;

public class ConsentOptionItemBindingImpl extends ConsentOptionItemBinding implements ClickListener.ClickHandler, CheckedChangeListener.CheckedChangeHandler {

    /**
     * Both are null, so mapBindings gets no included layouts and no views located by id alone.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener expandClickListener;
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Starts at -1, so every bit is set. The constructor's invalidateAll() then overwrites it with 2.
     */
    private long dirtyFlags = -1;

    public ConsentOptionItemBindingImpl(DataBindingComponent bindingComponentField, View rootViewField) {
        // mapBindings fills a six-slot array, and the private constructor reads indexes 0 to 5
        // from it.
        this(bindingComponentField, rootViewField, mapBindings(bindingComponentField, rootViewField, 6, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of OR-ing it in; bit 2 alone still passes the dirtyFlags & 3 test
            // in executeBindings, so a full rebind refreshes every view value as well as the
            // listeners.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // Any other id returns false. A value that is not a ConsentOptionItemModel throws
        // ClassCastException, while null passes the cast and clears the item.
        if (BR.item == variableId) {
            setItem(((ConsentOptionItemModel) variableValue));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg) {
        // Source ids match those given to the listeners in the constructor: 1 comes from the
        // expandContainer listener and 3 from the titleText listener. Any other id does nothing.
        switch (sourceId) {
            case 1: {
                CheckBox cb = checkBox;
                // performClick toggles the box, and the resulting checked change reaches
                // onCallbackCheckedChanged and from there item.onCheckedChanged.
                if (cb != null) cb.performClick();
                break;
            }
            case 3: {
                // item.onExpandClick
                ConsentOptionItemModel itemRelay = item;
                boolean itemNotNull = (itemRelay != null);
                // With no item bound, the tap is ignored.
                if (itemNotNull) {
                    itemRelay.onExpandClick();
                }
                break;
            }
        }
    }

    @Override
    public void setItem(ConsentOptionItemModel consentOptionItemModel) {
        item = consentOptionItemModel;
        synchronized (this) {
            // Bit 1 is set under the lock so that the snapshot taken in executeBindings sees it;
            // the item itself is assigned before the lock is taken.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public final void onCallbackCheckedChanged(int sourceId, CompoundButton callbackArg, boolean checked) {
        // item.onCheckedChanged
        ConsentOptionItemModel itemRelay = item;
        // The sourceId is ignored. Once listeners are attached, a later setChecked in
        // executeBindings that changes the box also arrives here and is forwarded to the item.
        boolean itemNotNull = (itemRelay != null);
        if (itemNotNull) {
            itemRelay.onCheckedChanged(checked);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean isCheckedItem = false;
        boolean showExpandButtonItem = false;
        boolean isExpandedItem = false;
        Boolean javaLangBooleanisTitleVisibleItemNull = null;
        String getTitleItemItem = null;
        String titleItemItem = null;
        boolean titleVisibleItem = false;
        synchronized (this) {
            // The snapshot and the reset happen under one lock, so a setItem that runs during
            // binding sets fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read once, so every value below comes from the same model even if setItem
        // runs meanwhile.
        ConsentOptionItemModel itemRequestFocus = this.item;

        // flag 1: item changed, flag 2: full rebind including listeners
        long flag = dirtyFlags & 3;
        // For example, setItem gives 1 & 3 = 1 and invalidateAll gives 2 & 3 = 2; both refresh the
        // view values.
        if (flag != 0) {

            // With a null item, every value keeps its default: the box is unchecked, the texts are
            // null, and both setVisible calls get false.
            if (itemRequestFocus != null) {
                // read item.checked
                isCheckedItem = itemRequestFocus.isChecked();
                // read item.showExpandButton
                showExpandButtonItem = itemRequestFocus.getShowExpandButton();
                // read item.expanded
                isExpandedItem = itemRequestFocus.isExpanded();
                // read item.titleVisible
                javaLangBooleanisTitleVisibleItemNull = itemRequestFocus.isTitleVisible();
                // read item.title
                getTitleItemItem = itemRequestFocus.getTitle();
                // read item.text
                titleItemItem = itemRequestFocus.getText();
            }


            // unbox item.titleVisible
            titleVisibleItem = ViewDataBinding.safeUnbox(javaLangBooleanisTitleVisibleItemNull);
        }
        if (flag != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, isCheckedItem);
            // titleText takes its end drawable from item.expanded and its visibility from
            // item.showExpandButton.
            MaterialTextBindings.setEndDrawable(this.titleText, isExpandedItem);
            ViewBindingsKt.setVisible(this.titleText, showExpandButtonItem);
            // descriptionText gets item.getText(), and the whole item is passed along with it.
            TextViewBindingsKt.setLinkifiedText(this.descriptionText, titleItemItem, itemRequestFocus);
            // expandLabel shows item.getTitle(); a null titleVisible unboxes to false above, so
            // the label's setVisible gets false.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expandLabel, getTitleItemItem);
            ViewBindingsKt.setVisible(this.expandLabel, titleVisibleItem);
        }
        // Listeners are attached only on a full rebind after invalidateAll(), never on a plain setItem.
        if ((dirtyFlags & 2) != 0) {
            // The null inverse listener means the box is not two-way bound; the item learns of
            // changes only through onCallbackCheckedChanged.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedChangeListener, null);
            this.expandContainer.setOnClickListener(expandClickListener);
            this.titleText.setOnClickListener(titleClickListener);
        }
    }


    private ConsentOptionItemBindingImpl(DataBindingComponent bindingComponentField, View rootViewField, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked. The array indexes map
        // as 2 checkBox, 1 expandContainer, 5 titleText, 4 descriptionText, 3 expandLabel.
        super(bindingComponentField, rootViewField, 0,
            (MaterialCheckBox) bindings[2],
            (FrameLayout) bindings[1],
            (MaterialTextView) bindings[5],
            (MaterialTextView) bindings[4],
            (MaterialTextView) bindings[3]);
        this.checkBox.setTag(null);
        this.expandContainer.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.expandLabel.setTag(null);
        setRootTag(rootViewField);
        // Ids 1, 2 and 3 are fixed here and must stay in line with the cases in onClick.
        this.expandClickListener = new ClickListener(this, 1);
        this.checkedChangeListener = new CheckedChangeListener(this, 2);
        this.titleClickListener = new ClickListener(this, 3);
        // Must come after the listener fields are assigned, because the first executeBindings
        // attaches them.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields registered, changes inside the model never mark bindings dirty
        // here; within this class only setItem and invalidateAll do.
        return false;
    }

}

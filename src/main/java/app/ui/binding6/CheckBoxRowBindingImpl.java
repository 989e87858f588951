/*
 * Fills a consent row from a ConsentItemItemModel and routes the row's two events back to it.
 * executeBindings copies the checked state, the expanded state, the expand-button visibility and
 * the two texts into the views whenever the model bit (0b1) or the full-rebind bit (0b10) is set.
 * It attaches the checked-change and click listeners only on a full rebind. Both events read
 * mViewModel when they fire: a checked change calls onInfoClick, and a click on titleText calls
 * onExpandClick. onFieldChange always returns false and no field is registered, so new model
 * values reach the views only after setViewModel or invalidateAll.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import app.binding.MaterialTextBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.form.item.ConsentItemItemModel;
import lg.CheckedChangeListener;
import callback.BindingClickListener;
import lz.BindingIds;

public class CheckBoxRowBindingImpl extends CheckBoxRowBinding implements CheckedChangeListener.CheckedChangeHandler, BindingClickListener.ClickActions {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener;
    @Nullable
    private final View.OnClickListener clickListener;

    // dirty flag
    private long dirtyFlags = -1;

    public CheckBoxRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CheckBoxRowBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // mapBindings filled five slots: 0 the root layout, 1 the check box, 2 secondText, 3
        // firstText and 4 titleText. The order here follows the super constructor's parameters,
        // not the slot numbers.
        super(component, root, 0, (MaterialCheckBox) bindings[1], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);
        this.checkBox.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Callback ids 2 and 1 are passed back to onClick and onCallbackCheckedChanged, which both
        // ignore them; each listener type has its own handler.
        clickListener = new BindingClickListener(this, 2);
        checkedChangeListener = new CheckedChangeListener(this, 1);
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
            dirtyFlags = 0b10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = false;
        // Only BindingIds.item is accepted and every other id returns false; a value that is not a
        // ConsentItemItemModel fails the cast.
        if (BindingIds.item == variableId) {
            variableSet = true;
            setViewModel((ConsentItemItemModel) value);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConsentItemItemModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0b1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, @Nullable View arg) {
        // The view model is read at event time, so an event with no model does nothing. The title
        // is the expand button (its end drawable shows the expanded state).
        ConsentItemItemModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onExpandClick();
        }
    }

    /**
     * The isChecked argument is not passed on; the model is only told that a change happened.
     */
    @Override
    public final void onCallbackCheckedChanged(int callbackId, @Nullable CompoundButton buttonView, boolean isChecked) {
        // The check box ticks the consent: the listener's onInfoClick toggles isChecked.
        ConsentItemItemModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onInfoClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setViewModel that arrives during
            // the pass triggers another pass rather than being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // data binding
        boolean isExpanded = false;
        String firstLine = null;
        String text = null;
        boolean showExpandButton = false;
        // Boxed because getTitleNotBlank may return null; safeUnbox below turns null into false.
        Boolean firstNotBlank = null;
        boolean secondNotBlank = false;
        boolean isChecked = false;
        // model
        ConsentItemItemModel viewModel = mViewModel;

        // calculate data for binding
        if ((dirtyFlags & 0b11) != 0) {
            if (viewModel != null) {
                isExpanded = viewModel.isExpanded();
                firstLine = viewModel.getText();
                text = viewModel.getTitle();
                showExpandButton = viewModel.isShowExpandButton();
                firstNotBlank = viewModel.getTitleNotBlank();
                isChecked = viewModel.isChecked();
            }
            // read model.titleNotBlank
            secondNotBlank = ViewDataBinding.safeUnbox(firstNotBlank);
        }
        // view binding
        if ((dirtyFlags & 0b11) != 0) {
            // On the first pass this runs before setListeners below, so the initial checked state
            // is applied while no checked-change listener is attached yet.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isChecked);
            // titleText gets no text here; only its end drawable and its visibility are bound.
            MaterialTextBindings.setEndDrawable(this.titleText, isExpanded);
            ViewBindingsKt.setVisible(this.titleText, showExpandButton);
            // firstText shows getText, with the model passed along to setLinkifiedText. secondText
            // shows getTitle as plain text and is visible only when getTitleNotBlank is true.
            TextViewBindingsKt.setLinkifiedText(this.firstText, firstLine, viewModel);
            TextViewBindingAdapter.setText(this.secondText, text);
            ViewBindingsKt.setVisible(this.secondText, secondNotBlank);
        }
        if ((dirtyFlags & 0b10) != 0) {
            // With a null InverseBindingListener, the box's state is not written back into a model
            // field; the model learns of a change only through onCallbackCheckedChanged.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, checkedChangeListener, (InverseBindingListener) null);
            this.titleText.setOnClickListener(clickListener);
        }
    }


}

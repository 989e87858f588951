/*
 * Abstract data binding for one consent option row: it holds the row's five views as final fields
 * and the bound ConsentOptionItemModel in item. A concrete subclass supplies setItem. Callers get
 * an instance through inflate, which hands LayoutIds.consentOptionItem to
 * ViewDataBinding.inflateInternal and casts the result to this type.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di8.LayoutIds;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.auth.model.ConsentOptionItemModel;

public abstract class ConsentOptionItemBinding extends ViewDataBinding {

    public final MaterialCheckBox checkBox;
    public final FrameLayout expandContainer;
    public final MaterialTextView titleText;
    public final MaterialTextView descriptionText;
    public final MaterialTextView expandLabel;

    /**
     * Holds whatever the subclass's setItem last stored, so getItem returns null until setItem has
     * run.
     */
    protected ConsentOptionItemModel item;

    protected ConsentOptionItemBinding(
        final Object bindingComponent, final View rootView, final int intrasstLocalFieldCount,
        final MaterialCheckBox checkBox, final FrameLayout expandContainer,
        final MaterialTextView titleText, final MaterialTextView descriptionText,
        final MaterialTextView expandLabel) {
        // The first three arguments go to ViewDataBinding unchanged; the view references are kept
        // exactly as the subclass passes them.
        super(bindingComponent, rootView, intrasstLocalFieldCount);
        this.checkBox = checkBox;
        this.expandContainer = expandContainer;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.expandLabel = expandLabel;
    }

    /**
     * ConsentOptionItemBindingImpl's version stores the model in item, sets a dirty bit and
     * requests a rebind.
     */
    public abstract void setItem(ConsentOptionItemModel item);

    public ConsentOptionItemModel getItem() {
        return item;
    }

    /**
     * When attachToParent is true, the inflated root is added to parent; when false, parent is
     * only handed along to the inflation call.
     */
    public static ConsentOptionItemBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // Same as bind, using the default binding component from DataBindingUtil.getDefaultComponent().
        return ConsentOptionItemBinding.bind(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConsentOptionItemBinding bind(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast fails if LayoutIds.consentOptionItem yields a binding of another type.
        return (ConsentOptionItemBinding) ViewDataBinding.inflateInternal(inflater,
            LayoutIds.consentOptionItem, parent, attachToParent, bindingComponent);
    }
}

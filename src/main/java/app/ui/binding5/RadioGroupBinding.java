/*
 * Declares the radio_group_card binding: the RadioGroup view and the FeedbackItemModel variable
 * whose title and selection its implementation binds. inflate delegates to inflateInternal with
 * the default DataBindingComponent and casts the result. The model is written only through the
 * abstract setViewModel.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.favorite.state.FeedbackItemModel;

public abstract class RadioGroupBinding extends ViewDataBinding {

    public final RadioGroup radioGroup;

    /**
     * The implementation's check and inverse listeners read this at event time. It is null until
     * setViewModel runs.
     */
    protected FeedbackItemModel viewModel;

    protected RadioGroupBinding(Object obj, View view, int i2, RadioGroup radioGroup, RadioButton radioButton, RadioButton radioButton2) {
        super(obj, view, i2);
        this.radioGroup = radioGroup;
    }

    public static RadioGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2) {
        return inflateWithComponent(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RadioGroupBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2, Object obj) {
        // z2 is the attachToParent flag. When it is true, the inflated root is added to viewGroup.
        return (RadioGroupBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.radio_group_card, viewGroup, z2, obj);
    }

    public abstract void setViewModel(FeedbackItemModel feedbackItemModel);

    public FeedbackItemModel getViewModel() {
        return viewModel;
    }
}

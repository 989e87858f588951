/*
 * Abstract card binding that exposes two text views of a customer card and takes a
 * TopCustomerViewModel through setViewModel, which a concrete subclass implements to push model
 * values into those views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.promotion.cards.TopCustomerViewModel;

public abstract class CustomerCardBinding extends ViewDataBinding {
    public final MaterialTextView cardNumberText;

    public final MaterialTextView titleText;

    protected TopCustomerViewModel viewModel;

    protected CustomerCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ImageView icon, MaterialTextView titleText,
                                  MaterialTextView secondaryText, MaterialTextView subtitleText,
                                  MaterialTextView tertiaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        // The subtitle view passed in is stored as cardNumberText, and titleText is stored as is;
        // icon, secondaryText and tertiaryText are accepted but not kept on this class.
        this.cardNumberText = subtitleText;
    }

    public abstract void setViewModel(TopCustomerViewModel viewModel);
}

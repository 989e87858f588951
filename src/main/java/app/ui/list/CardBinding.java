/*
 * Abstract binding for an appointment card. It exposes the chip, primary and secondary buttons,
 * title, card, subtitle, detail and footer views, and keeps the bound AppointmentItemModel in a
 * field named model. The generated subclass implements setViewModel and the binding logic. inflate
 * builds the layout LayoutIds.third through ViewDataBinding.inflateInternal.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.di13.LayoutIds;

import appointments2.AppointmentItemModel;

public abstract class CardBinding extends ViewDataBinding {
    @NonNull
    public final Chip chip;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final MaterialTextView detail;

    @NonNull
    public final MaterialTextView footer;

    /**
     * Set by setViewModel despite the field's name; the subclass reads it both when binding and at
     * click time, and it is null until a model is set.
     */
    @Bindable
    protected AppointmentItemModel model;

    /**
     * detailContainer and waitingIcon are accepted but are not stored, so callers cannot reach
     * them through this class.
     */
    protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip chip,
        MaterialButton primaryButton, View detailContainer, MaterialTextView titleView,
        MaterialButton secondaryButton, MaterialCardView card, MaterialTextView subtitle,
        MaterialTextView detail, ImageView waitingIcon, MaterialTextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
        this.primaryButton = primaryButton;
        this.titleView = titleView;
        this.secondaryButton = secondaryButton;
        this.card = card;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
    }

    public abstract void setViewModel(@Nullable AppointmentItemModel viewModel);

    @NonNull
    public static CardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated card is added to root or only returned.
        return ViewDataBinding.<CardBinding>inflateInternal(inflater, LayoutIds.third, root, attachToRoot, component);
    }
}

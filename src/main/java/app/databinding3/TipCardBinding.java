/*
 * Declares the abstract binding for the tip card layout and exposes the card view to callers. The
 * inflate helpers inflate LayoutIds.tipCard through ViewDataBinding.inflateInternal and cast the
 * result. The short form uses the default binding component, and attachToParent decides whether
 * the new view is added to parent.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.google.android.material.card.MaterialCardView;

public abstract class TipCardBinding extends ViewDataBinding {

    public final MaterialCardView cardView;

    protected TipCardBinding(Object object, View view, int i,
                             View imageViewInner, View bottomSheet,
                             MaterialCardView cardView,
                             AppCompatTextView textViewHeader,
                             AppCompatImageView imageViewBanner) {
        // i goes straight to the base class as its observable slot count; the content subclass
        // passes 0.
        super(object, view, i);
        this.cardView = cardView;

    }

    public static TipCardBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TipCardBinding inflate(
            LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, Object component) {
        return (TipCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.tipCard, parent, attachToParent, component);
    }

}

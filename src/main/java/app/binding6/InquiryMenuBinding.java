/*
 * Abstract data-binding base for the inquiry menu layout. The constructor receives fourteen views
 * besides the root but keeps public references to only seven of them: the first-inquiry button,
 * the two inquiry type cards, two counter menu items and two ConstraintLayouts. It holds the
 * ExpertHeaderItemModel for subclasses. Static inflate helpers create the layout together with its
 * binding.
 */
package app.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.advice.di.LayoutIds;
import app.expert.ExpertHeaderItemModel;

import de.braletix.app.style.ui.inquiry.FirstInquiryTypeView;
import de.braletix.app.style.ui.menu.CounterMenuItem;
import de.braletix.app.style.ui.rating.RatingView;

public abstract class InquiryMenuBinding extends ViewDataBinding {

    public final MaterialButton firstInquiryButton;

    public final FirstInquiryTypeView messageInquiryType;

    public final FirstInquiryTypeView videoInquiryType;

    public final CounterMenuItem standardMenuItem;

    public final ConstraintLayout torviRixLayout;

    public final ConstraintLayout purchaseLayout;

    public final CounterMenuItem ratingMenuItem;

    /**
     * Written by the subclass's setViewModel. Click handling and executeBindings read it at the
     * time they run.
     */
    protected ExpertHeaderItemModel viewModel;

    protected InquiryMenuBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            MaterialButton firstInquiryButton,
            MaterialCardView cardView10,
            FirstInquiryTypeView messageInquiryType,
            FirstInquiryTypeView videoInquiryType,
            CounterMenuItem standardMenuItem,
            View divider,
            ImageView imageView10,
            ConstraintLayout torviRixLayout,
            Guideline guideline13,
            ConstraintLayout purchaseLayout,
            CounterMenuItem smartMenuItem,
            RatingView ratingView11,
            View divider1,
            View divider2) {
        // Seven of the fourteen passed views are stored and the rest are not kept; note that the
        // smartMenuItem parameter ends up in the ratingMenuItem field.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInquiryButton = firstInquiryButton;
        this.messageInquiryType = messageInquiryType;
        this.videoInquiryType = videoInquiryType;
        this.standardMenuItem = standardMenuItem;
        this.torviRixLayout = torviRixLayout;
        this.purchaseLayout = purchaseLayout;
        this.ratingMenuItem = smartMenuItem;
    }

    /**
     * Uses the default binding component; root and attachToRoot behave as they do in
     * LayoutInflater.inflate.
     */
    public static InquiryMenuBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InquiryMenuBinding inflate(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component) {
        // inflateInternal inflates LayoutIds.Inquiry_Menu and returns its binding, which is cast
        // to this type.
        return (InquiryMenuBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.Inquiry_Menu, root, attachToRoot, component);
    }

    public abstract void setViewModel(ExpertHeaderItemModel viewModel);
}

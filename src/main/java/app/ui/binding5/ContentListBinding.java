/*
 * Declares the public views of the content_list_card layout and the CalendarListCardItemModel
 * variable that its implementation binds. Callers create it through inflate, which goes to
 * ViewDataBinding.inflateInternal with the default DataBindingComponent and casts the result. The
 * data binding library picks the concrete class for that layout. The item is written only through
 * the abstract setItem, so the implementation can mark its dirty bits.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.card.model.CardItemModel;
import app.factory.LayoutIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for content_list_card. contentButton is the binding of an included layout, so the
 * implementation's E() and invalidateAll() also take its state into account.
 */
public abstract class ContentListBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so the included binding lives exactly as long as
     * this one.
     */
    public final FrameBinding contentButton;
    public final MaterialCardView card;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;

    /**
     * Read through getItem and written only by the subclass's setItem. It stays null until the
     * first set.
     */
    protected CardItemModel.CalendarListCardItemModel item;

    protected ContentListBinding(Object obj, View view, int i2, FrameBinding frameBinding, RecyclerView recyclerView, ConstraintLayout constraintLayout, FrameLayout frameLayout, MaterialCardView materialCardView, MaterialTextView materialTextView, MaterialTextView materialTextView2) {
        super(obj, view, i2);
        this.contentButton = frameBinding;
        this.recyclerView = recyclerView;
        this.container = constraintLayout;
        this.card = materialCardView;
        this.title = materialTextView;
        this.subtitle = materialTextView2;
    }

    public static ContentListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2) {
        // z2 is the attachToParent flag passed to inflateInternal. When it is true, the inflated
        // root is added to viewGroup.
        return inflateWithComponent(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentListBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2, Object obj) {
        return (ContentListBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.content_list_card, viewGroup, z2, obj);
    }

    public CardItemModel.CalendarListCardItemModel getItem() {
        return this.item;
    }

    public abstract void setItem(CardItemModel.CalendarListCardItemModel calendarListCardItemModel);
}

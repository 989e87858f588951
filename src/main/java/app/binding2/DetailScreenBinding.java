/*
 * Holds typed references to the views of a detail screen layout, plus the view model slot that its
 * bindings read from, so callers reach these views without repeated lookups. A concrete subclass
 * passes the views in through the constructor and implements setViewModel. The static helpers
 * attach an instance to an already inflated root by handing layout id FragmentLayoutIds.d and a
 * binding component to the data binding library.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.hint.HintView;
import de.braletix.app.style.ui.progress2.ProgressView2;

import app.bindings.StatusBarViewBinding;
import app.binding.ids.FragmentLayoutIds;
import mystore.MyStoreViewModel;

public abstract class DetailScreenBinding extends ViewDataBinding {

    public final MaterialTextView title;
    public final MaterialTextView subtitle;
    public final HintView hint;
    public final MaterialTextView description;
    public final RecyclerView list;
    public final MaterialTextView emptyText;
    public final MaterialTextView footer;
    public final ProgressView2 progress;
    public final ConstraintLayout container;
    public final NestedScrollView scrollView;
    public final MaterialTextView header;
    public final MaterialTextView priceLabel;
    public final MaterialTextView dateLabel;
    public final MaterialTextView statusLabel;
    public final StatusBarViewBinding toolbar;
    /**
     * Null until a caller sets it through the subclass's setViewModel; protected so that subclass
     * can read it when it applies bindings.
     */
    protected MyStoreViewModel viewModel;

    /**
     * The base constructor gets the binding component, the root and _localFieldCount, the number
     * of observable slots the subclass will register; the views passed after that are copied into
     * the final fields.
     */
    protected DetailScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialTextView btnRelease, MaterialTextView title
            , MaterialTextView subtitle, MaterialTextView label
            , HintView hint, ConstraintLayout main
            , MaterialTextView description, RecyclerView list
            , MaterialTextView caption, MaterialTextView emptyText
            , MaterialTextView footer, ProgressView2 progress
            , ConstraintLayout container, NestedScrollView scrollView
            , View keyCurrentStore, View marginCurrentStore
            , View keyDivider, View layoutConstraintStart
            , View floatingLabelDivider, View viewBottomDivider
            , MaterialTextView header, AppCompatImageView imgChangeStore
            , MaterialTextView priceLabel, MaterialTextView dateLabel
            , MaterialTextView statusLabel
            , StatusBarViewBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.description = description;
        this.list = list;
        this.emptyText = emptyText;
        this.footer = footer;
        this.progress = progress;
        this.container = container;
        this.scrollView = scrollView;
        this.header = header;
        this.priceLabel = priceLabel;
        this.dateLabel = dateLabel;
        this.statusLabel = statusLabel;
        this.toolbar = toolbar;
    }

    /**
     * Accepts null; what a change of model triggers is up to the implementing subclass.
     */
    public abstract void setViewModel(@Nullable MyStoreViewModel viewModel);

    /**
     * Despite its name this inflates nothing: it binds the given, already built root using the
     * default component from DataBindingUtil by delegating to bind.
     */
    @NonNull
    public static DetailScreenBinding inflate(@NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Asks the library for the binding of root under layout id FragmentLayoutIds.d and casts the
     * result, so root must come from that layout.
     */
    @Deprecated
    @NonNull
    public static DetailScreenBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (DetailScreenBinding) ViewDataBinding.bind(bindingComponent, root, FragmentLayoutIds.d);
    }
}

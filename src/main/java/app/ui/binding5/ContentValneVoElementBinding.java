/*
 * Binds a ValneVoItemModel to the rating element's views and routes the send button's clicks back
 * to the model. setItem or invalidateAll sets dirty bits and requests a rebind. executeBindings
 * then copies and clears the bits under the lock and pushes every text, the headline visibility,
 * the score list and the button's enabled state together. It attaches the click listener only
 * after a full invalidation. The click path reads the current item at click time, so replacing the
 * item needs no new listener.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.binding.RecyclerBindings;
import app.binding.ViewBindingsKt;
import app.callback.BindingClickListener;
import app.card.model.ValneVoItemItemModel;
import app.factory.BindingIds;
import app.factory.LayoutIds;
import app.feed.items.ValneVoItemModel;
import de.braletix.app.R;

/**
 * The rating element's binding: the item's title and headline, its scores to the scale, the
 * scale's end labels and the send button, which submits the item. Dirty bits: 0x1 item set,
 * 0x2 full invalidation.
 */
public class ContentValneVoElementBinding extends ViewDataBinding implements BindingClickListener.ClickActions {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the scores view's id to binding slot 6, so mapBindings can fill that slot even though
     * the view has no binding tag.
     */
    private static final SparseIntArray viewIds;

    static {
        // The scale is found by its id (slot 6); the other views by their binding tags.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.scores, 6);
    }

    @NonNull
    public final RecyclerView scores;
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final MaterialTextView titleView;
    @NonNull
    private final MaterialTextView headlineView;
    @NonNull
    private final MaterialTextView minScoreView;
    @NonNull
    private final MaterialTextView maxScoreView;
    @NonNull
    private final MaterialButton submitButton;

    @Nullable
    private ValneVoItemModel item;

    private final View.OnClickListener submitClickListener;

    private long dirtyFlags = -1L;

    public ContentValneVoElementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are collected: the tagged root and five tagged views in slots 0 to 5, and
        // the id-mapped list in slot 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private ContentValneVoElementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (MaterialTextView) bindings[1];
        this.titleView.setTag(null);
        this.headlineView = (MaterialTextView) bindings[2];
        this.headlineView.setTag(null);
        this.minScoreView = (MaterialTextView) bindings[3];
        this.minScoreView.setTag(null);
        this.maxScoreView = (MaterialTextView) bindings[4];
        this.maxScoreView.setTag(null);
        this.submitButton = (MaterialButton) bindings[5];
        this.submitButton.setTag(null);
        // The list's tag is left alone because it was found by id, not by a binding tag that needs
        // clearing.
        this.scores = (RecyclerView) bindings[6];
        setRootTag(root);
        // The source id 1 reaches onClick, which ignores it. The listener is built before
        // invalidateAll so that the first pass can attach it.
        this.submitClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning bit 1 instead of OR-ing replaces the initial -1. executeBindings treats
            // bit 1 as covering every value and the listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.item == variableId) {
            setItem((ValneVoItemModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable ValneVoItemModel item) {
        // The item is stored before the bit is raised, so the pass requested below reads it. A
        // null item is accepted and clears the views on that pass.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Nullable
    public ValneVoItemModel getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ValneVoItemModel item = this.item;
        String title = null;
        String headline = null;
        boolean hasHeadline = false;
        List<ValneVoItemItemModel> scoreItems = null;
        String minScoreTitle = null;
        String maxScoreTitle = null;
        String buttonTitle = null;
        boolean hasSelectedScore = false;
        // Either bit (mask 3) rebinds all the values together. With a null item they fall back to
        // null texts, a headline visibility of false, a null score list and a disabled button.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                title = item.getTitle();
                headline = item.getHeadline();
                hasHeadline = item.getHasHeadline();
                scoreItems = item.getScores();
                minScoreTitle = item.getMinScoreTitle();
                maxScoreTitle = item.getMaxScoreTitle();
                buttonTitle = item.getButtonTitle();
                hasSelectedScore = item.getHasSelectedScore();
            }
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.headlineView, headline);
            ViewBindingsKt.setVisible(this.headlineView, hasHeadline);
            RecyclerBindings.updateItems(this.scores, scoreItems);
            TextViewBindingAdapter.setText(this.minScoreView, minScoreTitle);
            TextViewBindingAdapter.setText(this.maxScoreView, maxScoreTitle);
            TextViewBindingAdapter.setText(this.submitButton, buttonTitle);
            // Guess: the send button waits for a score, as the model's hasSelectedScore suggests.
            this.submitButton.setEnabled(hasSelectedScore);
        }
        // Only bit 1 attaches the listener. invalidateAll sets it, including the call in the
        // constructor, while a plain setItem (flags 1) skips this step.
        if ((dirtyFlags & 0x2L) != 0) {
            this.submitButton.setOnClickListener(this.submitClickListener);
        }
    }

    @Override
    public void onClick(int sourceId, View view) {
        // The field is read once, so the null check and the submit call act on the same item; a
        // click with no item does nothing.
        ValneVoItemModel item = this.item;
        if (item != null) {
            item.submit();
        }
    }

    @NonNull
    public static ContentValneVoElementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // Uses the app-wide default binding component; the type argument tells inflateInternal
        // which binding class to return.
        return ViewDataBinding.<ContentValneVoElementBinding>inflateInternal(
                inflater, LayoutIds.contentValneVoElement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

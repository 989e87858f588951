/*
 * Binds a TitleImageTilesItemModel to the list inside the frame. setViewModel or invalidateAll
 * sets dirty bits and requests a rebind. executeBindings later copies and clears those bits under
 * the lock and pushes the model's tile spacing and tiles into the list through RecyclerBindings.
 * Any dirty bit pushes both values, so a model change and a full invalidation do the same work.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.RecyclerBindings;
import app.card.model.TitleImageTileItemModel;
import app.factory.BindingIds;
import app.feed.items.TitleImageTilesItemModel;

/**
 * The title image tiles element's binding: the model's tiles go to the list, its tile spacing to
 * the list's extra layout space.
 */
public class ContentTitleImageTilesElementBinding extends TitleImageTilesBinding {

    // Bit 0 marks the view model as changed, bit 1 requests a full rebind.
    private long dirtyFlags = -1;

    public ContentTitleImageTilesElementBinding(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the frame, index 1 the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    /**
     * The field initializer leaves dirtyFlags at -1 until invalidateAll below narrows it to bit 1,
     * so the first pass always binds.
     */
    private ContentTitleImageTilesElementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (RecyclerView) bindings[1]);
        this.root.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.viewModel == variableId) {
            setViewModel((TitleImageTilesItemModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TitleImageTilesItemModel viewModel) {
        // The model is stored first so that the pass started below sees it; a null model is
        // allowed.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TitleImageTilesItemModel viewModel = this.viewModel;
        int tileSpacing = 0;
        List<TitleImageTileItemModel> tiles = null;
        // Mask 3 covers both bits, so flags of 1 after setViewModel or 2 after invalidateAll each
        // pass. With a null model the defaults, spacing 0 and a null tile list, are still pushed,
        // which resets the list.
        if ((dirtyFlags & 3L) != 0L) {
            if (viewModel != null) {
                tileSpacing = viewModel.getTileSpacing();
                tiles = viewModel.getTiles();
            }
            RecyclerBindings.scrollToPosition(list, tileSpacing);
            RecyclerBindings.updateItems(list, tiles);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the count passed to the base is 0, so there
        // is nothing to react to.
        return false;
    }
}

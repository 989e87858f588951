/*
 * Fills a setting row from its item: icon resource, title text, and a counter that shows only when
 * above zero. The item is not observed; setItem sets 0x1, invalidateAll 0x2, and executeBindings
 * rebinds all three views when either bit is set.
 */
package profilebinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings;
import app.binding.TextViewBindingsKt;
import app.di8.BR;
import app.profile.items.ProfileItemModel;

/**
 * Binds a setting row of the profile overview: its icon, title and counter (shown above zero).
 */
public class ItemProfileOverviewBinding extends ViewDataBinding {

    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView counterText;
    @Nullable
    private ProfileItemModel.SettingItemModel mItem;

    public ItemProfileOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, icon, title, counter, read by index in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemProfileOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.counterText = (TextView) bindings[3];
        this.counterText.setTag(null);
        setRootTag(root);
        // With no item yet, the first pass passes null icon and title and hides the counter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((ProfileItemModel.SettingItemModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable ProfileItemModel.SettingItemModel item) {
        // Replacing the item is the only way to update the row.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The row observes nothing, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileItemModel.SettingItemModel item = mItem;
        Integer iconId = null;
        app.text.TextWrapper title = null;
        // Starts at 0 so a null item counts as no counter and hides it.
        int counter = 0;
        // Both 0x1 and 0x2 are inside the 0x3 mask, so either one rebinds the whole row.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // getIconId() is dereferenced directly, so a set item must return a non-null icon
                // id.
                iconId = item.getIconId().getId();
                title = item.getTitle();
                counter = item.getCounter();
            }
            ImageViewBindings.setImageResId(this.iconImage, iconId);
            TextViewBindingsKt.setUiText(this.titleText, title);
            // Example: counter 3 sets text "3" and VISIBLE; counter 0 or below sets null text and
            // GONE.
            TextViewBindingsKt.setText(this.counterText, counter > 0 ? String.valueOf(counter) : null);
            this.counterText.setVisibility(counter > 0 ? View.VISIBLE : View.GONE);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

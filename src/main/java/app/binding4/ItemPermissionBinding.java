/*
 * Binds a PermissionItemModel to a permission row made of an icon, a check box and a description
 * text. setPermissionItem stores the item, sets dirty bit 0x1 and asks for a rebind;
 * executeBindings later takes and clears the bits under the object's lock. When the item bit or
 * the full-rebind bit is set, it copies the icon, title, checked state, check box visibility and
 * description from the item. Only a full rebind attaches the shared click listener to the check
 * box and the row, and that listener forwards taps to whichever item is current at tap time.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.di8.BR;
import app.text.TextWrapper;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import de.braletix.app.shared.permission.model.PermissionItemModel;

/**
 * item_permission: a permission row of the permission check. The icon and the check box's title come from
 * the item's resources, the check box shows whether it is picked, the description is linkified with the
 * item as its link listener; a tap on the check box or the row picks or drops the permission. Dirty bits:
 * 0x1 permissionItem, 0x2 full rebind.
 */
public class ItemPermissionBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private final FrameLayout rootLayout;

  private final ImageView iconImage;

  private final MaterialCheckBox checkBox;

  private final MaterialTextView descriptionText;

  private final View.OnClickListener clickListener;

  @Nullable
  private PermissionItemModel mPermissionItem;

  /**
   * All bits start set; the constructor's invalidateAll then narrows this to the full-rebind bit
   * 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemPermissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the number of bound views, matching indices 0 to 3 read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemPermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 local fields: the item is not registered as observable, and onFieldChange returns false
    // for any call.
    super(bindingComponent, root, 0);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconImage = (ImageView) bindings[1];
    this.iconImage.setTag(null);
    this.checkBox = (MaterialCheckBox) bindings[2];
    this.checkBox.setTag(null);
    this.descriptionText = (MaterialTextView) bindings[3];
    this.descriptionText.setTag(null);
    setRootTag(root);
    // The item is read when the tap comes, so the listener stays with the row across items.
    this.clickListener = view -> {
      PermissionItemModel item = mPermissionItem;
      if (item != null) {
        item.clickPermission();
      }
    };
    // Sets only 0x2, so the first executeBindings both fills the views through the 0x3 mask and
    // attaches the listeners through the 0x2 mask.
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
    // Any other id returns false, telling the caller this layout has no such variable.
    if (BR.permissionItem == variableId) {
      setPermissionItem((PermissionItemModel) variable);
      return true;
    }
    return false;
  }

  public void setPermissionItem(@Nullable PermissionItemModel permissionItem) {
    this.mPermissionItem = permissionItem;
    synchronized (this) {
      // ORing keeps a pending full rebind: with 0x2 pending, the bits become 0x3 and both blocks
      // of executeBindings run.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.permissionItem);
    super.requestRebind();
  }

  @Nullable
  public PermissionItemModel getPermissionItem() {
    return mPermissionItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Reading and clearing under one lock means a setPermissionItem arriving during binding sets
      // fresh bits for the next pass instead of being wiped.
      mDirtyFlags = 0L;
    }
    PermissionItemModel item = mPermissionItem;
    // 0x3 covers an item change and a full rebind; a null item yields null icon, title and
    // subtitle and an unchecked, hidden check box.
    if ((dirtyFlags & 0x3L) != 0) {
      Integer icon = item != null ? item.getIcon() : null;
      Integer title = item != null ? item.getTitle() : null;
      TextWrapper subtitle = item != null ? item.getSubtitle() : null;
      ImageViewBindings.setImageResId(iconImage, icon);
      TextViewBindingsKt.setTextRes(checkBox, title);
      checkBox.setChecked(item != null && item.isChecked());
      ViewBindingsKt.setVisible(checkBox, item != null && item.getShowCheckbox());
      TextViewBindingsKt.setLinkifiedUiText(descriptionText, subtitle, item);
    }
    if ((dirtyFlags & 0x2L) != 0) {
      checkBox.setOnClickListener(clickListener);
      rootLayout.setOnClickListener(clickListener);
    }
  }
}

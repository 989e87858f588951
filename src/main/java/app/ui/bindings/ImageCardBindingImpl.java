/*
 * Fills a coupon card from a CouponItemModel and forwards taps on the whole card to that model.
 * setItem stores the model as mState and sets dirty bit 0x1, and invalidateAll sets bit 0x2. When
 * either bit is set, executeBindings reads seven properties from the model and pushes them into
 * the six exposed views. Only on bit 0x2 does it attach the single ClickCallback to the root
 * ConstraintLayout; onClick then calls click() on whichever model is current.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.coupons2.CouponListItem;
import app.text.TextWrapper;
import callback.ClickCallback;
import com.google.android.material.textview.MaterialTextView;
import de.braletix.app.style.ui.image.SmartImageView;
import loyalty2.BindingVariables;
import loyalty2.IdRes;

public class ImageCardBindingImpl extends ImageCardBinding implements ClickCallback.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have ids but no binding expressions get slots 7 to 10, after the bound views in
    // slots 0 to 6; that is why mapBindings below asks for 11 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.image2, 7);
    sViewsWithIds.put(IdRes.image3, 8);
    sViewsWithIds.put(IdRes.child, 9);
    sViewsWithIds.put(IdRes.image4, 10);
  }

  // views
  private final ConstraintLayout mboundView0;

  private final View.OnClickListener clickListener;

  public ImageCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ImageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot indices run 0 root, 1 imageView, 2 image, 3 captionText, 4 titleText, 5
    // subtitleText and 6 badgeText; slots 7 to 10 hold the id-only views.
    super(bindingComponent, root, 0
        , (View) bindings[9]
        , (View) bindings[7]
        , (MaterialTextView) bindings[2]
        , (View) bindings[8]
        , (View) bindings[10]
        , (SmartImageView) bindings[1]
        , (MaterialTextView) bindings[4]
        , (MaterialTextView) bindings[5]
        , (MaterialTextView) bindings[3]
        , (MaterialTextView) bindings[6]
        );
    this.image.setTag(null);
    this.imageView.setTag(null);
    // The root receives the click listener but the base type has no field for it, so it is held
    // privately.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.captionText.setTag(null);
    this.badgeText.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.item == variableId) {
      setItem((CouponListItem.CouponItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * A null model makes the next pass bind null, 0 or false into every view, and turns taps into
   * no-ops.
   */
  public void setItem(CouponListItem.CouponItemModel Item) {
    this.mState = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Because the flags are cleared inside the lock, a setItem racing with this pass sets bit
      // 0x1 again and schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    CouponListItem.CouponItemModel state = mState;
    String stateImageTitle = null;
    TextWrapper stateValidUntilText = null;
    String stateTitle = null;
    int stateValidUntilColor = 0;
    String stateImageUrl = null;
    String stateSubtitle = null;
    boolean stateIsNew = false;

    if ((dirtyFlags & 0x3L) != 0) {



        // For a null model all reads are skipped, so the defaults declared above are what gets
        // bound.
        if (state != null) {
          // read state.imageTitle
          stateImageTitle = state.getImageTitle();
          // read state.validUntilText
          stateValidUntilText = state.getValidUntilText();
          // read state.title
          stateTitle = state.getTitle();
          // read state.validUntilColor
          stateValidUntilColor = state.getValidUntilColor();
          // read state.imageUrl
          stateImageUrl = state.getImageUrl();
          // read state.subtitle
          stateSubtitle = state.getSubtitle();
          // read state.isNew
          stateIsNew = state.isNew();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.image, stateImageTitle);
      SmartImageBindings.setUrl(this.imageView, stateImageUrl);
      // titleText's visibility follows isNew, while the model's title goes into captionText two
      // lines below.
      ViewBindingsKt.setVisible(this.titleText, stateIsNew);
      TextViewBindingsKt.setText(this.subtitleText, stateSubtitle);
      TextViewBindingsKt.setText(this.captionText, stateTitle);
      // The colour is applied before the validUntilText text, and both go to badgeText, so the
      // badge's colour and text change in the same pass.
      TextViewBindingsKt.setTextColorRes(this.badgeText, stateValidUntilColor);
      TextViewBindingsKt.setUiText(this.badgeText, stateValidUntilText);
    }
    // The listener object never changes, so it is attached only on a full rebind (bit 0x2), not on
    // a model change.
    if ((dirtyFlags & 0x2L) != 0) {

      this.mboundView0.setOnClickListener(this.clickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, View view) {
    // localize variables for thread safety
    // listener.click()
    CouponListItem.CouponItemModel listener = mState;
    // listener != null
    boolean javaLangObjectListenerNull = false;



    javaLangObjectListenerNull = (listener) != (null);
    if (javaLangObjectListenerNull) {




      listener.click();
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}

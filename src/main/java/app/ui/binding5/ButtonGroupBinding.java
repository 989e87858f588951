/*
 * Binds one StateHolder to a frame holding four buttons. Each button gets the same text and icon,
 * and each button's visibility follows a different holder flag: loading, error, enabled or
 * visible. Setting the item marks the values dirty and schedules a rebind. executeBindings then
 * reads the holder once and pushes the values to all four buttons, attaching the click listeners
 * only on a full rebind. A click on any button calls reset() on the holder that is current at
 * click time, if one is set.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.items.StateHolder;
import app.factory.BindingIds;
import app.binding.MaterialButtonBindings;
import app.binding.ViewBindingsKt;
import callback.BindingClickListener;

import com.google.android.material.button.MaterialButton;

public class ButtonGroupBinding extends FrameBinding implements BindingClickListener.ClickActions {
  /**
   * There are no included layouts and no views looked up by id alone, so mapBindings collects only
   * the tagged views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: item changed, 0x2: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  private final MaterialButton buttonOne;

  @NonNull
  private final MaterialButton buttonTwo;

  @NonNull
  private final MaterialButton buttonThree;

  @NonNull
  private final MaterialButton buttonFour;

  @Nullable
  private final View.OnClickListener mCallback18;

  @Nullable
  private final View.OnClickListener mCallback16;

  @Nullable
  private final View.OnClickListener mCallback17;

  @Nullable
  private final View.OnClickListener mCallback15;

  public ButtonGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree into 5 slots: index 0 is the root frame, 1 is buttonOne,
    // 2 buttonTwo, 3 buttonThree and 4 buttonFour, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ButtonGroupBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[0]
        );
    // Clearing each view's tag after mapping removes the binding markers left on the views.
    // setRootTag then stores this binding on the root view so it can be retrieved from that view.
    this.buttonFour = (MaterialButton) bindings[4];
    this.buttonFour.setTag(null);
    this.buttonOne = (MaterialButton) bindings[1];
    this.buttonOne.setTag(null);
    this.buttonThree = (MaterialButton) bindings[3];
    this.buttonThree.setTag(null);
    this.buttonTwo = (MaterialButton) bindings[2];
    this.buttonTwo.setTag(null);
    this.frame.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback18 = new BindingClickListener(this, 4);
    this.mCallback16 = new BindingClickListener(this, 2);
    this.mCallback17 = new BindingClickListener(this, 3);
    this.mCallback15 = new BindingClickListener(this, 1);
    // Schedules the first bind, so the buttons get their values and listeners even before an item
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x2 alone already makes executeBindings refresh
        // both the values and the listeners, so a pending 0x1 adds nothing.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A non-zero value means a rebind was requested but executeBindings has not yet consumed the
      // flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is accepted. Any other id returns false without casting the value, so
    // the caller learns this layout has no such variable.
    if (BindingIds.viewModel == variableId) {
      setItem((StateHolder) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setItem(@Nullable StateHolder item) {
    // The field is written before the flag is raised, so the pass that consumes the flag reads the
    // new holder.
    this.item = item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies observers of this binding that viewModel changed, then schedules executeBindings
    // instead of updating the views right away.
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observable fields are registered and there
    // is never a field change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setItem that arrives during the bind
    // raises a fresh flag and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemTextDefault = null;
    java.lang.String itemIconUrl = null;
    boolean itemIsEnabled = false;
    boolean itemIsError = false;
    boolean itemIsLoading = false;
    boolean itemIsVisible = false;
    StateHolder item = this.item;

    // Mask 3 covers both the item change (0x1) and the full rebind (0x2). With a null item every
    // local keeps its default: each button gets null text and a null icon, and setVisible is
    // passed false.
    if ((dirtyFlags & 3) != 0) {
        if (item != null) {
            // read item.message
            itemTextDefault = item.getMessage();
            // read item.isEnabled
            itemIsEnabled = item.isEnabled();
            // read item.isError
            itemIsError = item.isError();
            // read item.isLoading
            itemIsLoading = item.isLoading();
            // read item.isVisible
            itemIsVisible = item.isVisible();
            // read item.title
            itemIconUrl = item.getTitle();
        }
    }

      // Listeners are set only on a full rebind. After construction the flags are 0x2, so the
      // listeners are attached once; a later setItem sets only 0x1 and skips this block.
      if ((dirtyFlags & 0x2L) != 0) {
          this.buttonFour.setOnClickListener(mCallback18);
          this.buttonTwo.setOnClickListener(mCallback16);
          this.buttonThree.setOnClickListener(mCallback17);
          this.buttonOne.setOnClickListener(mCallback15);
      }
    if ((dirtyFlags & 3) != 0) {
        // All four buttons receive the same text and icon values; only the flag passed to
        // setVisible differs between them.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonFour, itemTextDefault);
        MaterialButtonBindings.loadIcon(this.buttonFour, itemIconUrl);
        ViewBindingsKt.setVisible(this.buttonFour, itemIsLoading);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonOne, itemTextDefault);
        MaterialButtonBindings.loadIcon(this.buttonOne, itemIconUrl);
        ViewBindingsKt.setVisible(this.buttonOne, itemIsError);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonThree, itemTextDefault);
        MaterialButtonBindings.loadIcon(this.buttonThree, itemIconUrl);
        ViewBindingsKt.setVisible(this.buttonThree, itemIsEnabled);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buttonTwo, itemTextDefault);
        MaterialButtonBindings.loadIcon(this.buttonTwo, itemIconUrl);
        ViewBindingsKt.setVisible(this.buttonTwo, itemIsVisible);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // All four source ids behave alike: each null-checks the holder and resets it.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        StateHolder item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // The test uses the local copy read above, so a concurrent setItem cannot make it null
        // between this check and the reset() call.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



          item.reset();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        StateHolder item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // This is the same guarded reset, for buttonTwo's listener.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



          item.reset();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        StateHolder item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // This is the same guarded reset, for buttonThree's listener.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



          item.reset();
        }
        break;
      }
      case 4: {
        // localize variables for thread safety
        StateHolder item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // This is the same guarded reset, for buttonFour's listener.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



          item.reset();
        }
        break;
      }
    }
  }
}

/*
 * Binds a StoreSelectedViewModel to the content card views: two LiveData values from the model
 * drive a progress view, the content image URL and the title text, and two buttons forward clicks
 * back to the model. Setters, LiveData observers and invalidateAll only set bits in mDirtyFlags
 * and request a rebind; executeBindings later takes and clears those bits under the object lock
 * and updates just the views whose bits are set. Click callbacks arrive through ViewClickListener
 * instances tagged with a source id, which onViewClicked maps to a model method. The included
 * toolbar binding is invalidated, configured and executed alongside this one.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ProgressBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.ViewClickListener;
import progress.ViewItem;
import app.di8.BR;
import res.ViewIds;
import app.store.nav.StoreSelectedItemModel;
import app.store.nav.StoreSelectedViewModel;
import di.LayoutIds;
import app.bindings.StatusBarViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.progress2.ProgressView2;

public class ContentCardBindingImpl extends ContentCardBinding implements ViewClickListener.ClickCallback {
  /**
   * Fourteen binding slots; only slot 0, the root, has an include, which places the toolbar's
   * binding at index 6.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps ids of views that have an id but no bound expression to binding indices 7 through 13, so
   * mapBindings also finds them.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Click listener with source id 1, attached to cancelButton.
   */
  @Nullable
  private final View.OnClickListener mCallback13;

  /**
   * Click listener with source id 2, attached to bottomButton.
   */
  @Nullable
  private final View.OnClickListener mCallback14;

  /**
   * The progress view at binding index 5, held only here because the base class has no field for
   * it.
   */
  @NonNull
  private final ProgressView2 mboundView5;

  /**
   * Bits of pending work, guarded by synchronized(this); their meanings are listed in the flag
   * mapping at the end of the class.
   */
  private long mDirtyFlags;

  public ContentCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns 14 entries, indexed as in sIncludes and
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ContentCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 3 covers the two LiveData values and the toolbar, matching the cases of
    // onFieldChange. Indices: 0 root, 1 image, 2 title, 3 cancel, 4 bottom, 5 progress, 6 toolbar;
    // 7 to 13 come from sViewsWithIds.
    super(bindingComponent, root, 3, (MaterialCardView) bindings[11], (View) bindings[12], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[0], (ScrollView) bindings[7], (MaterialButton) bindings[3], (MaterialButton) bindings[4], (MaterialTextView) bindings[13], (SmartImageView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[10], (MaterialTextView) bindings[9], (StatusBarViewBinding) bindings[6]);
    this.mDirtyFlags = -1L;
    this.mboundView5 = (ProgressView2) bindings[5];
    // Bound views have their tags cleared once mapBindings has found them.
    this.mboundView5.setTag(null);
    this.constraintLayout.setTag(null);
    this.cancelButton.setTag(null);
    this.bottomButton.setTag(null);
    this.contentImage.setTag(null);
    this.contentTitle.setTag(null);
    // Registers the included toolbar binding as contained in this one before the first binding
    // pass is scheduled.
    setContainedBinding(this.toolbar);
    this.setRootTag(root);
    // listeners
    this.mCallback14 = new ViewClickListener(this, 2);
    this.mCallback13 = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x10 alone is enough: every mask in executeBindings (0x19, 0x1a, 0x10)
        // includes it, so all views are rebound and the listeners reattached.
        mDirtyFlags = 0x10L;
    }
    // The included toolbar keeps its own flags, so it is invalidated separately.
    toolbar.invalidateAll();
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work exists if either this binding or the toolbar still has dirty flags.
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false and changes nothing. A value of
    // another type throws ClassCastException in the cast.
    if (BR.viewModel == variableId) {
      setViewModel((StoreSelectedViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable StoreSelectedViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x8 lies in both 0x19 and 0x1a but not 0x10, so a new model re-reads both LiveData
        // values and rebinds their views while the click listeners stay as they are.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * @return true if the field represented by the ObservableField {@code viewModelViewStateLiveData} was changed.
   */
  private boolean onChangeViewModelViewStateLiveData(LiveData<ViewItem> ViewModelViewStateLiveData,
      int fieldId) {
    // Only a change reported with BR._all marks the view state dirty; 0x1 then selects only the
    // progress block, since 0x1 & 0x1a is 0.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * @return true if the field represented by the ObservableField {@code viewModelDetailsLiveData} was changed.
   */
  private boolean onChangeViewModelDetailsLiveData(LiveData<StoreSelectedItemModel> ViewModelDetailsLiveData,
      int fieldId) {
    // 0x2 selects only the image and title block, since 0x2 & 0x19 is 0.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * @return true if the field represented by the ObservableField {@code toolbar} was changed.
   */
  private boolean onChangeToolbar(StatusBarViewBinding Toolbar, int fieldId) {
    // Bit 0x4 is tested by no mask in executeBindings; the toolbar is rebound through
    // executeBindingsOn at the end of every pass instead.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration (0 or 1) or 2 for the toolbar;
    // any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelViewStateLiveData((LiveData<ViewItem>) object, fieldId);
      case 1 :
        return onChangeViewModelDetailsLiveData((LiveData<StoreSelectedItemModel>) object, fieldId);
      case 2 :
        return onChangeToolbar((StatusBarViewBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags in one locked step means a change arriving during this pass
    // sets fresh bits and triggers another pass rather than being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ViewItem viewModelViewStateLiveDataGetValue = null;
    StoreSelectedViewModel viewModel = mViewModel;
    java.lang.String viewModelDetailsLiveDataGetValueImageUrl = null;
    StoreSelectedItemModel viewModelDetailsLiveDataGetValue = null;
    LiveData<StoreSelectedItemModel> viewModelDetailsLiveData = null;
    LiveData<ViewItem> viewModelViewStateLiveData = null;
    java.lang.String viewModelDetailsLiveDataGetValueName = null;

    // 0x19 is the view state bit, the view model bit or full invalidation. Example: after only
    // setViewModel the flags are 0x8, and 0x8 & 0x19 = 0x8, so this block runs.
    if ((dirtyFlags & 0x19L) != 0) {


        if (viewModel != null) {
            // read viewModel.viewStateLiveData
            viewModelViewStateLiveData = viewModel.getViewState();
        }
        {
            // Runs even when viewModel is null: registering null in slot 0 drops the observer on
            // any earlier view state LiveData.
            updateLiveDataRegistration(0, viewModelViewStateLiveData);


            // A null LiveData or a null value leaves viewModelViewStateLiveDataGetValue null, and
            // that null goes on to bindProgress.
            if (viewModelViewStateLiveData != null) {
                // read viewModel.viewStateLiveData.getValue()
                viewModelViewStateLiveDataGetValue = viewModelViewStateLiveData.getValue();
            }
        }
    }
    // 0x1a is the details bit, the view model bit or full invalidation.
    if ((dirtyFlags & 0x1aL) != 0) {


        // The LiveData returned by getProgress supplies the item whose image URL and name are
        // shown.
        if (viewModel != null) {
            // read viewModel.detailsLiveData
            viewModelDetailsLiveData = viewModel.getProgress();
        }
        {
            // Observing slot 1 means a new value sets bit 0x2 through
            // onChangeViewModelDetailsLiveData.
            updateLiveDataRegistration(1, viewModelDetailsLiveData);


            if (viewModelDetailsLiveData != null) {
                // read viewModel.detailsLiveData.getValue()
                viewModelDetailsLiveDataGetValue = viewModelDetailsLiveData.getValue();
            }


            // With no item, image URL and name stay null and the image and title are bound to null
            // below.
            if (viewModelDetailsLiveDataGetValue != null) {
                // read viewModel.detailsLiveData.getValue().imageUrl
                viewModelDetailsLiveDataGetValueImageUrl = viewModelDetailsLiveDataGetValue.getImageUrl();
                // read viewModel.detailsLiveData.getValue().name
                viewModelDetailsLiveDataGetValueName = viewModelDetailsLiveDataGetValue.getName();
            }
        }
    }
    // Uses the same mask as the read above, so only values read in this pass are applied.
    if ((dirtyFlags & 0x19L) != 0) {

        ProgressBindings.bindProgress(this.mboundView5, viewModelViewStateLiveDataGetValue);
    }
    // Only full invalidation, as set by the constructor, attaches the click listeners.
    if ((dirtyFlags & 0x10L) != 0) {

        this.cancelButton.setOnClickListener(mCallback13);
        this.bottomButton.setOnClickListener(mCallback14);
    }
    // Both values may be null; they were read under the same mask in this pass.
    if ((dirtyFlags & 0x1aL) != 0) {

        this.contentImage.setUrl(viewModelDetailsLiveDataGetValueImageUrl);
        TextViewBindingAdapter.setText(this.contentTitle, viewModelDetailsLiveDataGetValueName);
    }
    // Runs any pending toolbar bindings as part of every pass of this binding.
    ViewDataBinding.executeBindingsOn(toolbar);
  }
  // Listener Stub Implementations
  @Override
  public final void onViewClicked(int sourceId , View callbackArg_0) {
    // Source ids match those given to the ViewClickListener instances in the constructor; any
    // other id does nothing.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // viewModel
        StoreSelectedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model set, a cancel button click does nothing.
        if (viewModelJavaLangObjectNull) {



            // Cancel button, source id 1, calls onDismissClick.
            viewModel.onDismissClick();
        }
        break;
      }
      // Bottom button, source id 2, calls onRetryClick when a model is set.
      case 2: {
        // localize variables for thread safety
        // viewModel
        StoreSelectedViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The confirm button saves the picked store (onNextClick is the screen's back and up).
            viewModel.onRetryClick();
        }
        break;
      }
    }
  }
    static {
        // Size 14 matches the count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Slot 0 includes the layout named include_toolbar_default, whose binding is created from
        // LayoutIds.includeToolbarDefault and stored at index 6.
        sIncludes.setIncludes(0, new String[] {"include_toolbar_default"}, new int[] {6}, new int[] {LayoutIds.includeToolbarDefault});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.scrollView, 7);
        sViewsWithIds.put(ViewIds.contentLayout, 8);
        sViewsWithIds.put(ViewIds.titleText, 9);
        sViewsWithIds.put(ViewIds.subtitleText, 10);
        sViewsWithIds.put(ViewIds.cardView, 11);
        sViewsWithIds.put(ViewIds.divider, 12);
        sViewsWithIds.put(ViewIds.footerText, 13);
    }
  /* flag mapping
      flag 0 (0x1L): viewModel.viewStateLiveData
      flag 1 (0x2L): viewModel.detailsLiveData
      flag 2 (0x4L): toolbar
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
    flag mapping end*/
}

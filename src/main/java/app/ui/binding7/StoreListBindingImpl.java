/*
 * Binds the in-store section map screen to its view model. The title, address, image and status
 * come from plain getters. The progress view, the floor button and the chip text follow three
 * LiveData. A new view model or a full rebind re-reads everything and re-registers observers on
 * those LiveData. A LiveData emission sets only its own bit, so only the views that depend on it
 * are updated. A tap on the chip opens the sales store and a tap on the overlay opens section
 * search; both use the view model stored at the moment of the tap. The included toolbar binding
 * shares the lifecycle owner, is invalidated with this binding and is rebound at the end of every
 * pass.
 */
package app.ui.binding7;

import fab.expert.FloorFabKt;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.chip.Chip;

import callback.ClickHandler;
import de.braletix.app.style.ui.progress2.ProgressView2;
import app.di8.BR;
import app.modules.InstoreSectionMapIds;
import app.bindings.StatusBarViewBinding;

public class StoreListBindingImpl extends StoreListBinding implements ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private final View overlayView;
  private final Chip chipView;
  private final ProgressView2 progressView;
  // Bits 0-3: observed loading, fab state, subtitle, toolbar; bit 4: view model; bit 5: full rebind.
  private long dirtyFlags;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The bindings array has twelve slots. The toolbar include under the root goes to slot 9, and
    // the map and info card, found by id, go to slots 10 and 11.
    sIncludes.setIncludes(0, new String[] { "include_toolbar_default" }, new int[] { 9 }, new int[] { di.LayoutIds.include_toolbar_default });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(InstoreSectionMapIds.store_map, 10);
    sViewsWithIds.put(InstoreSectionMapIds.info_card, 11);
  }

  public StoreListBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private StoreListBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // Four local fields: 0 loading, 1 floor state, 2 subtitle LiveData and 3 the toolbar, as
    // dispatched in onFieldChange.
    super(bindingComponent, root, 4, (com.google.android.material.card.MaterialCardView) bindings[11], (com.google.android.material.textview.MaterialTextView) bindings[6], (de.braletix.app.style.ui.fab.FloorFloatingActionButton) bindings[2], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.textview.MaterialTextView) bindings[3], (de.braletix.app.style.ui.image.SmartImageView) bindings[4], (com.google.android.material.textview.MaterialTextView) bindings[5], (de.braletix.app.style.ui.map.StoreMapView) bindings[10], (app.bindings.StatusBarViewBinding) bindings[9]);
    this.dirtyFlags = -1L;
    this.titleView.setTag(null);
    this.fab.setTag(null);
    // The chip, overlay and progress views come from slots 1, 7 and 8 and are held only in this
    // class.
    this.chipView = (com.google.android.material.chip.Chip) bindings[1];
    this.chipView.setTag(null);
    this.overlayView = (android.view.View) bindings[7];
    this.overlayView.setTag(null);
    this.progressView = (de.braletix.app.style.ui.progress2.ProgressView2) bindings[8];
    this.progressView.setTag(null);
    this.rootLayout.setTag(null);
    this.addressView.setTag(null);
    this.imageView.setTag(null);
    this.statusView.setTag(null);
    // Registers the toolbar as a child binding of this one.
    setContainedBinding(this.toolbarBinding);
    setRootTag(root);
    // onCallbackClick switches on source id 1 for the chip and 2 for the overlay.
    this.firstClickListener = new ClickHandler(this, 1);
    this.secondClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 5 is in every section mask, so a full rebind runs all of them, including attaching the
      // listeners.
      this.dirtyFlags = 0x20L;
    }
    this.toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    // A pending toolbar change keeps this binding reporting pending.
    if (this.toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The toolbar needs the same owner so that its own LiveData can be observed.
    this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The casts depend on each field id being registered only with the matching LiveData type in
    // executeBindings.
    switch (localFieldId) {
      case 0:
        return onChangeLoading((androidx.lifecycle.LiveData<progress.ViewItem>) object, fieldId);
      case 1:
        return onChangeFabState((androidx.lifecycle.LiveData<de.braletix.app.style.ui.fab.FloorLevel>) object, fieldId);
      case 2:
        return onChangeSubtitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 3:
        return onChangeToolbar((StatusBarViewBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLoading(final androidx.lifecycle.LiveData<progress.ViewItem> object,
      final int fieldId) {
    // Only whole-object changes (BR._all), which is how LiveData emissions are reported, mark a
    // field dirty.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFabState(
      final androidx.lifecycle.LiveData<de.braletix.app.style.ui.fab.FloorLevel> object,
      final int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSubtitle(final androidx.lifecycle.LiveData<java.lang.String> object,
      final int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbar(final StatusBarViewBinding object, final int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((app.instore.sectionmap.InstoreSectionMapViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      final app.instore.sectionmap.InstoreSectionMapViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // Bit 4 sits in every read mask, so a new view model refreshes every view and re-observes
      // all three LiveData.
      this.dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final app.instore.sectionmap.InstoreSectionMapViewModel viewModel = this.viewModel;
    java.lang.String viewModelGetImageUrl = null;
    progress.ViewItem viewModelLoadingGetValue = null;
    de.braletix.app.style.ui.fab.FloorLevel viewModelFabStateGetValue = null;
    java.lang.String viewModelSubtitleGetValue = null;
    app.text.TextWrapper viewModelGetTitle = null;
    app.text.TextWrapper viewModelGetLocationLabel = null;
    java.lang.String viewModelGetStateLabel = null;
    // 0x37 combines bits 0, 1, 2, 4 and 5. A lone toolbar change (0x8) skips every read.
    if ((dirtyFlags & 0x37L) != 0) {

      // The plain getters are not observed, so they are re-read only on a view model change or a
      // full rebind.
      if ((dirtyFlags & 0x30L) != 0) {
        if (viewModel != null) {
          viewModelGetImageUrl = viewModel.getImageUrl();
          // The section icon getter feeds titleView and the section name getter feeds statusView
          // in the block below.
          viewModelGetTitle = viewModel.getSectionIcon();
          viewModelGetLocationLabel = viewModel.getLocationLabel();
          viewModelGetStateLabel = viewModel.getSectionName();
        }
      }
      if ((dirtyFlags & 0x31L) != 0) {
        androidx.lifecycle.LiveData<progress.ViewItem> viewModelLoading = null;
        if (viewModel != null) {
          viewModelLoading = viewModel.getContent();
        }
        // Replaces the observer on field 0 with one on the current content LiveData; passing null
        // leaves that field unobserved.
        updateLiveDataRegistration(0, viewModelLoading);
        if (viewModelLoading != null) {
          viewModelLoadingGetValue = viewModelLoading.getValue();
        }
      }
      // Example: a floor emission leaves only bit 1 set. 0x37 and 0x32 match but 0x30, 0x31 and
      // 0x34 do not, so only the floor value is read and only bindCurrentFloor runs.
      if ((dirtyFlags & 0x32L) != 0) {
        androidx.lifecycle.LiveData<de.braletix.app.style.ui.fab.FloorLevel> viewModelFabState = null;
        if (viewModel != null) {
          viewModelFabState = viewModel.getFloor();
        }
        updateLiveDataRegistration(1, viewModelFabState);
        if (viewModelFabState != null) {
          viewModelFabStateGetValue = viewModelFabState.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle = null;
        if (viewModel != null) {
          // The title LiveData fills the chip text, and its bit is named subtitle.
          viewModelSubtitle = viewModel.getTitle();
        }
        updateLiveDataRegistration(2, viewModelSubtitle);
        if (viewModelSubtitle != null) {
          viewModelSubtitleGetValue = viewModelSubtitle.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x30L) != 0) {
      app.binding.TextViewBindingsKt.setUiText(this.titleView, viewModelGetTitle);
      // The whole view model is handed to the floor button, so this call repeats whenever the view
      // model is replaced.
      FloorFabKt.bindListener(this.fab, viewModel);
      app.binding.TextViewBindingsKt.setUiText(this.addressView, viewModelGetLocationLabel);
      this.imageView.setUrl(viewModelGetImageUrl);
      app.binding.TextViewBindingsKt.setText(this.statusView, viewModelGetStateLabel);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      FloorFabKt.bindCurrentFloor(this.fab, viewModelFabStateGetValue);
    }
    // Click listeners are attached only on a full rebind. They read this.viewModel when tapped, so
    // a later model change needs no new listeners.
    if ((dirtyFlags & 0x20L) != 0) {
      this.chipView.setOnClickListener(this.firstClickListener);
      this.overlayView.setOnClickListener(this.secondClickListener);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      // The chip shows the current value of the title LiveData, which is null when there is no
      // view model or no value yet.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipView, viewModelSubtitleGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // Progress is rebound on a loading emission, a view model change or a full rebind.
      app.binding.ProgressBindings.bindProgress(this.progressView,
          viewModelLoadingGetValue);
    }
    // Runs on every pass, so the toolbar's own pending changes are applied even when nothing here
    // is dirty.
    ViewDataBinding.executeBindingsOn(this.toolbarBinding);
  }

  @Override
  public final void onCallbackClick(final int sourceId, final android.view.View callbackArg_0) {
    // Source id 1 comes from the chip listener and 2 from the overlay listener. With no view model
    // set, either tap does nothing.
    switch (sourceId) {
      case 1 : {

        final app.instore.sectionmap.InstoreSectionMapViewModel viewModel = this.viewModel;
        final boolean viewModelNotNull = (viewModel) != null;
        if (viewModelNotNull) {

          viewModel.openSalesStore();
        }
        break;
      }
      case 2 : {

        final app.instore.sectionmap.InstoreSectionMapViewModel viewModel_1 = this.viewModel;
        final boolean viewModel_1NotNull = (viewModel_1) != null;
        if (viewModel_1NotNull) {

          viewModel_1.openSectionSearch();
        }
        break;
      }
    }
  }

  private final View.OnClickListener firstClickListener;
  private final View.OnClickListener secondClickListener;
}

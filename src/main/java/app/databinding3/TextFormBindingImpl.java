/*
 * Binds a text form to a ValneVoViewModel in both directions. Loading state goes to the progress
 * view, the header to the title and the comment LiveData to the input field, while textWatcher
 * writes each edit back into that comment LiveData. dirtyFlags records changes: 0x1 loading, 0x2
 * comment, 0x4 header, 0x8 toolbar, 0x10 a new model and 0x20 a full refresh. executeBindings
 * applies the matching updates and then runs the included toolbar's binding. Invalidation,
 * pending-work checks and the lifecycle owner are forwarded to the toolbar binding as well.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ProgressBindings;
import app.binding.TextInputBindings;
import app.binding.TextViewBindingsKt;
import app.bindings.StatusBarViewBinding;
import app.resources2.Limits;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.text.TextWrapper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.progress2.ProgressView2;

import app.injection.LayoutIds;
import valnevo.ValneVoViewModel;
import progress.ViewItem;

public class TextFormBindingImpl extends TextFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // The array has eight slots. The toolbar include from include_toolbar_default sits at slot 5
    // inside the root at slot 0, and viewIdMap adds slots 6 and 7 for the scroll view and the form
    // layout.
    includes = new ViewDataBinding.IncludedLayouts(8);
    includes.setIncludes(0, new String[] {"include_toolbar_default"}, new int[] {5}, new int[] {LayoutIds.include_toolbar_default});
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIds.scrollView, 6);
    viewIdMap.put(ViewIds.formLayout, 7);
  }

  @NonNull
  private final ProgressView2 progressView;

  /**
   * Handles the view-to-model half of the text binding. On each edit it copies the field's current
   * text into the model's comment LiveData, and does nothing when the model or that LiveData is
   * null. When getComment returns the LiveData registered at slot 1, this write comes back through
   * onChangeInputText and setText.
   */
  private InverseBindingListener textWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      String inputValue = TextViewBindingAdapter.getTextString(inputEditText);
      ValneVoViewModel vm = mViewModel;
      if (vm != null) {
        // Set the LiveData
        MutableLiveData<String> commentData = vm.getComment();
        if (commentData != null) {
          commentData.setValue(inputValue);
        }
      }
    }
  };

  private long dirtyFlags;

  public TextFormBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 8, includes, viewIdMap));
  }

  private TextFormBindingImpl(DataBindingComponent bindingComponent, View
      root, Object[] bindings) {
    // Four local slots, matching onFieldChange: 0 loading, 1 comment, 2 header, 3 the toolbar
    // binding.
    super(bindingComponent, root, 4
        , (TextInputEditText) bindings[3]
        , (TextInputLayout) bindings[2]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[0]
        , (ScrollView) bindings[6]
        , (MaterialTextView) bindings[1]
        , (StatusBarViewBinding) bindings[5]
        );
    this.dirtyFlags = -1L;
    this.progressView = (ProgressView2) bindings[4];
    this.progressView.setTag(null);
    // Clears the tags that mapBindings used to locate these views, now that references are held.
    this.inputEditText.setTag(null);
    this.inputLayout.setTag(null);
    this.buttonLayout.setTag(null);
    this.titleText.setTag(null);
    // Makes this binding the toolbar binding's container, so rebind requests from the toolbar go
    // through this binding.
    setContainedBinding(this.toolbarInclude);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is in every mask. The next pass therefore rereads all three LiveData values and
        // also reattaches the text watcher, label and placeholder, which run only on this bit.
        dirtyFlags = 0x20L;
    }
    // The toolbar is invalidated too, because its bindings are executed inside this binding's
    // pass.
    this.toolbarInclude.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Work still pending in the toolbar counts as pending here.
    if (toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object,
      int fieldId) {
    switch (localFieldId) {
      case 0:
          // Slots follow executeBindings: 0 loading, 1 comment, 2 header. Slot 3 is the toolbar
          // binding, and any other slot returns false.
          return onChangeLoading((LiveData<ViewItem>) object, fieldId);
      case 1:
          return onChangeInputText((MutableLiveData<String>) object, fieldId);
      case 2:
          return onChangeStatus((LiveData<TextWrapper>) object, fieldId);
      case 3:
          return onChangeToolbar((StatusBarViewBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbar(StatusBarViewBinding Toolbar, int fieldId) {
    // Sets 0x8, which no mask in executeBindings tests. Its effect is the rebind that returning
    // true schedules, during which executeBindingsOn refreshes the toolbar.
    if (fieldId == Limits.MIN_COUNT) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
        }
      return true;
    }
    return false;
  }

  private boolean onChangeLoading(LiveData<ViewItem> viewModelLoading, int fieldId) {
    // Only fieldId equal to Limits.MIN_COUNT marks a change. Other ids return false and schedule
    // nothing.
    if (fieldId == Limits.MIN_COUNT) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
        }
      return true;
    }
    return false;
  }

  private boolean onChangeStatus(LiveData<TextWrapper> viewModelStatus, int fieldId) {
    if (fieldId == Limits.MIN_COUNT) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
        }
      return true;
    }
    return false;
  }

  private boolean onChangeInputText(MutableLiveData<String> viewModelInputText, int fieldId) {
    if (fieldId == Limits.MIN_COUNT) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
        }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Gives the toolbar's LiveData observers the same owner, since LiveData-backed bindings
    // observe only once an owner is set.
    this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
    // Limits.MAX_COUNT is the only recognised variable id. Any other id returns false.
    if (Limits.MAX_COUNT == variableId) {
      setViewModel((ValneVoViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ValneVoViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x10 is part of 0x31, 0x32 and 0x34, so a new model re-registers all three LiveData slots.
      // It is not in 0x20, so the watcher and label are not set again.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(Limits.MAX_COUNT);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Reading and clearing in one locked step keeps changes that arrive during this pass for the
      // next one.
      this.dirtyFlags = 0;
    }
    ValneVoViewModel viewModel = mViewModel;
    ViewItem viewModelLoading = null;
    TextWrapper viewModelStatus = null;
    String viewModelInputTextGet = null;
    LiveData<ViewItem> viewModelLoadingLiveDataValue = null;
    MutableLiveData<String> viewModelInputText = null;
    LiveData<TextWrapper> viewModelStatusLiveDataValue = null;

    // 0x37 is every bit except the toolbar's 0x8.
    if ((dirtyFlags & 0x37L) != 0) {

        // For example, a loading emission sets 0x1. 0x1 & 0x31 is nonzero while 0x1 & 0x32 and 0x1
        // & 0x34 are zero, so only bindProgress runs before the toolbar pass.
        if ((dirtyFlags & 0x31L) != 0) {
              if (viewModel != null) {
                      viewModelLoadingLiveDataValue = viewModel.getState();
              }
            updateLiveDataRegistration(0, viewModelLoadingLiveDataValue);

              if (viewModelLoadingLiveDataValue != null) {
                      viewModelLoading = viewModelLoadingLiveDataValue.getValue();
              }
        }
        if ((dirtyFlags & 0x32L) != 0) {
              if (viewModel != null) {
                      viewModelInputText = viewModel.getComment();
              }
            // With no model, registering null releases the observer on the previous model's
            // comment LiveData, and viewModelInputTextGet stays null.
            updateLiveDataRegistration(1, viewModelInputText);

              if (viewModelInputText != null) {
                      viewModelInputTextGet = viewModelInputText.getValue();
              }
        }
        if ((dirtyFlags & 0x34L) != 0) {
              if (viewModel != null) {
                      viewModelStatusLiveDataValue = viewModel.getHeader();
              }
            updateLiveDataRegistration(2, viewModelStatusLiveDataValue);

              if (viewModelStatusLiveDataValue != null) {
                      viewModelStatus = viewModelStatusLiveDataValue.getValue();
              }
        }
    }
    if ((dirtyFlags & 0x31L) != 0) {
        ProgressBindings.bindProgress(this.progressView, viewModelLoading);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // The comment value, possibly null, is pushed into the field. Edits then flow back through
        // textWatcher.
        TextViewBindingAdapter.setText(this.inputEditText, viewModelInputTextGet);
    }
    // Runs only on a full refresh. The watcher is attached, and the label and placeholder strings
    // are read from the layout's resources once per invalidateAll, not on every change.
    if ((dirtyFlags & 0x20L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, textWatcher);
        TextInputLayout inputLayout = this.inputLayout;
        TextInputBindings.setLabelAndPlaceholder(inputLayout, inputLayout.getResources().getString(StringIds.inputLabel), inputLayout.getResources().getString(StringIds.inputHint));
    }
    if ((dirtyFlags & 0x34L) != 0) {
        TextViewBindingsKt.setUiText(this.titleText, viewModelStatus);
    }
    // The included toolbar is rebound at the end of every pass, whatever bits were set.
    executeBindingsOn(toolbarInclude);
  }
}

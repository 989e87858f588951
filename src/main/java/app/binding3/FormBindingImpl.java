/*
 * Binds the claim id form to its ClaimIdFormViewModel in both directions. Setters and LiveData
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits and refreshes only the views they cover: max length, text, button enablement
 * and, on a full rebind, the listeners. Text typed into the input flows back to the view model
 * through the inverse text watcher, the end icon calls onClearClick, and the button calls
 * onSubmitClick.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.binding.TextInputBindings;
import app.di8.BR;
import app.di8.ViewIds;
import callbacks.Callback;
import listeners.CheckedListener;
import listeners.ClickListener;
import results.CallbackResult;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.claimid.form.ClaimIdFormViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class FormBindingImpl extends FormBinding implements CheckedListener.CheckedHandler, ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps the label view id to slot 4 of the bindings array, while the other views are found by
   * their binding tags.
   */
  private static final SparseIntArray sViewsWithIds;
  private final CheckedListener callback;
  private final View.OnClickListener clickListener;
  /**
   * Bits: 0x1 validity changed, 0x2 input text changed, 0x4 view model set, 0x8 full rebind from
   * invalidateAll(). The masks in u() combine them: 0xd for validity, 0xe for text, 0xc for max length.
   */
  private long dirtyFlags;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.label, 4);
  }

  public FormBindingImpl(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
  }

  private FormBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // Slots are 0 scroll, 1 input layout, 2 input, 3 button and 4 label. The count 2 reserves one
    // observer slot each for the validity LiveData and the input LiveData.
    super(_bindingComponent, _root, 2, (TextInputEditText) bindings[2], (TextInputLayout) bindings[1], (ScrollView) bindings[0], (MaterialButton) bindings[3], (MaterialTextView) bindings[4]);
    // Writes the edited text back into the view model's claim id input.
    this.textWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
        String inputValue = TextViewBindingAdapter.getTextString(FormBindingImpl.this.input);
        ClaimIdFormViewModel ViewModel = FormBindingImpl.this.viewModel;
        if (ViewModel != null) {
          MutableLiveData<String> ClaimIdInput = ViewModel.getClaimIdInput();
          if (ClaimIdInput != null) {
            ClaimIdInput.setValue(inputValue);
          }
        }
      }
    };
    // Starts fully dirty, and invalidateAll() below narrows the flags to 0x8 before the first
    // pass.
    this.dirtyFlags = -1L;
    this.input.setTag(null);
    this.inputLayout.setTag(null);
    this.scroll.setTag(null);
    this.button.setTag(null);
    setRootTag(_root);
    // Ids 1 and 2 tell the clear and submit handlers apart. Both are created before invalidateAll(), since the
    // binding pass installs them.
    this.callback = new CheckedListener(this, 1);
    this.clickListener = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags with 0x8 instead of ORing it in. Every mask in executeBindings includes
      // 0x8, so one pass refreshes all views and installs the listeners.
      dirtyFlags = 8;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls: 0 for getClaimIdValid and 1 for
    // getClaimIdInput. Returning true tells the base class that a rebind is needed.
    switch (localFieldId) {
      case 0 :
      return onChangeEnabled((LiveData<Boolean>) object, fieldId);
      case 1 :
      return onChangeErrorText((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeErrorText(MutableLiveData<String> ClaimIdInput, int fieldId) {
    // LiveData observers report BR._all, so only that id sets the text bit 0x2.
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEnabled(LiveData<Boolean> IsValid, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        dirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ClaimIdFormViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onClick(int _internalCallbackModelId, View _internalCallbackView) {
    // Reads the field at click time, so a view model set later is used without reinstalling the
    // listener, and a null one makes the click do nothing.
    final ClaimIdFormViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.onSubmitClick();
    }
  }

  @Override
  public final CallbackResult onCallback(int _internalCallbackModelId) {
    // Uses the same late lookup as onClick, and the returned result is always null.
    final ClaimIdFormViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.onClearClick();
    }
    return null;
  }

  @Override
  public void setViewModel(ClaimIdFormViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      // 0x4 falls inside all three masks, so the next pass re-reads validity, max length and text
      // from the new view model.
      dirtyFlags |= 0x4;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirty;
    boolean isValid = false;
    String claimIdInput = null;
    int maxLength = 0;
    // Snapshots and clears the flags under the lock, so a change that arrives during the pass sets
    // fresh bits for the next pass. Example: a text change alone gives 0x2. Since 0x2 & 0xd is 0,
    // validity is skipped; since 0x2 & 0xe is nonzero, only the text is reloaded.
    synchronized (this) {
      dirty = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ClaimIdFormViewModel viewModel = this.viewModel;

    if ((dirty & 0xfL) != 0) {
      if ((dirty & 0xdL) != 0) {
        LiveData<Boolean> isValidData = null;
        if (viewModel != null) {
          isValidData = viewModel.getClaimIdValid();
        }
        // Moves observer slot 0 to the current LiveData, and passing null drops the previous
        // observation.
        updateLiveDataRegistration(0, isValidData);
        // safeUnbox turns a null value into false, so the button is disabled when there is no view
        // model or no value yet.
        isValid = ViewDataBinding.safeUnbox(isValidData != null ? isValidData.getValue() : null);
      }
      // Without a view model, maxLength stays 0 and that 0 is applied below.
      if ((dirty & 0xcL) != 0 && viewModel != null) {
        maxLength = viewModel.getMaxLength();
      }
      if ((dirty & 0xeL) != 0) {
        LiveData<String> claimIdInputData = null;
        if (viewModel != null) {
          claimIdInputData = viewModel.getClaimIdInput();
        }
        updateLiveDataRegistration(1, claimIdInputData);

        if(claimIdInputData != null) {
          claimIdInput = claimIdInputData.getValue();
        }
      }
    }
    if ((dirty & 0xcL) != 0) {
      TextViewBindingAdapter.setMaxLength(this.input, maxLength);
      this.inputLayout.setCounterMaxLength(maxLength);
    }
    if ((dirty & 0xeL) != 0) {
      // The adapter leaves the view alone when the text already matches, which keeps the watcher's
      // write-back from triggering another set.
      TextViewBindingAdapter.setText(this.input, claimIdInput);
    }
    // The listeners do not depend on the view model, so they are installed only on a full rebind.
    if ((dirty & 0x8L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.input, null, null, null, this.textWatcher);
      TextInputBindings.setEndIconClick(this.inputLayout, this.callback);
      this.button.setOnClickListener(this.clickListener);
    }
    if ((dirty & 0xdL) != 0) {
      this.button.setEnabled(isValid);
    }
  }

  /**
   * Assigned once in the constructor and attached to the input during the full rebind.
   */
  private InverseBindingListener textWatcher;
}

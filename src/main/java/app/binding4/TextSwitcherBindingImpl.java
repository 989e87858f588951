/*
 * Keeps the onboarding message switcher and the progress view in step with two LiveData values of
 * the view model, and drives the toolbar include as a child binding. Setters and LiveData
 * callbacks only OR bits into one dirty mask under the object lock and ask for a rebind.
 * executeBindings takes and clears that mask, then rereads only the values whose bits are set.
 * Observers are re-registered on each such pass, so swapping the view model moves them to the new
 * LiveData. The toolbar is invalidated, queried and bound together with this binding.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.ProgressBindings;
import app.bindings.StatusBarViewBinding;
import app.di8.BR;
import app.onboarding.navigation.SendOnboardingViewModel;
import app.text.TextResolver;
import app.text.TextWrapper;
import de.braletix.app.style.ui.progress2.ProgressView2;
import progress.ViewItem;
import toolbar.ToolbarLayoutIds;

/**
 * fragment_send_onboarding: the message switcher shows the view model's messages, the progress view its
 * progress states; the toolbar include is bound with it. Dirty bits: 0x1 toolbar, 0x2 viewModel,
 * 0x4 full rebind, 0x8 messages, 0x10 progress states.
 */
public class TextSwitcherBindingImpl extends TextSwitcherBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  static {
    // The root (slot 0) includes the default toolbar at slot 3; slots 1 and 2 are the message switcher and
    // the progress view.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"include_toolbar_default"}, new int[] {3}, new int[] {ToolbarLayoutIds.includeToolbarDefault});
  }

  private final TextSwitcher messageSwitcher;

  private final ProgressView2 progressView;

  /**
   * Starts with all bits set, so the state counts as pending until the constructor's invalidateAll
   * narrows it to the full-rebind bit.
   */
  private long mDirtyFlags = -1L;

  public TextSwitcherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree and returns four slots, indexed as the static block lays
    // out.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TextSwitcherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, toolbar, messages and progress states, matching the ids that
    // onFieldChange maps to bits.
    super(bindingComponent, root, 3, (FrameLayout) bindings[0], (StatusBarViewBinding) bindings[3]);
    this.rootSendOnboarding.setTag(null);
    this.messageSwitcher = (TextSwitcher) bindings[1];
    this.messageSwitcher.setTag(null);
    this.progressView = (ProgressView2) bindings[2];
    this.progressView.setTag(null);
    // Registers the toolbar as a child binding, so its pending state and lifecycle follow this
    // one.
    setContainedBinding(this.toolbarContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The toolbar is invalidated too, so a full rebind covers the include as well.
    toolbarContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this mask is non-zero or if the toolbar still has unbound changes.
    return toolbarContainer.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the viewModel id is handled; any other id returns false, so the caller knows it was not
    // taken.
    if (BR.viewModel == variableId) {
      setViewModel((SendOnboardingViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SendOnboardingViewModel viewModel) {
    // The field is assigned before the bit is set, so a pass triggered by that bit already sees
    // the new model.
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId != BR._all) {
      return false;
    }
    // Local field 0 is the toolbar, 1 the messages, 2 the progress states.
    long bit = localFieldId == 0 ? 0x1L : localFieldId == 1 ? 0x8L : localFieldId == 2 ? 0x10L : 0L;
    // An unknown local field id leaves the mask untouched and reports no change.
    if (bit == 0L) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= bit;
    }
    return true;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The mask is copied and zeroed in one locked step, so a change that arrives while the views
      // are bound sets a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    SendOnboardingViewModel viewModel = mViewModel;
    TextWrapper message = null;
    ViewItem progress = null;
    // A new view model (0x2) or a full rebind (0x4) rereads both values.
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<TextWrapper> messages = viewModel != null ? viewModel.getMessages() : null;
      // Registering a null LiveData drops the old observer. When a new message arrives later,
      // onFieldChange sets 0x8 and this branch runs again.
      updateLiveDataRegistration(1, messages);
      message = messages != null ? messages.getValue() : null;
      // A null message leaves the switcher on its previous text, while the progress branch below
      // passes null through to bindProgress.
      if (message != null) {
        messageSwitcher.setText(new TextResolver(getRoot().getResources()).invoke(message));
      }
    }
    // 0x16 is 0x2 | 0x4 | 0x10. Example: a message update alone gives mask 0x8, and 0x8 & 0xe is
    // non-zero while 0x8 & 0x16 is zero, so only the switcher is touched.
    if ((dirtyFlags & 0x16L) != 0) {
      LiveData<ViewItem> states = viewModel != null ? viewModel.getProgressStatesLive() : null;
      updateLiveDataRegistration(2, states);
      progress = states != null ? states.getValue() : null;
      ProgressBindings.bindProgress(progressView, progress);
    }
    // Runs on every pass whatever bits were set, so the toolbar bit 0x1 needs no branch of its
    // own.
    executeBindingsOn(toolbarContainer);
  }
}

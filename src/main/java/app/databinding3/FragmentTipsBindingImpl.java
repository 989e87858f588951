package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.di8.BR;
import app.favorite.state.ListItem;
import app.resources2.Limits;
import app.tips.TipsViewModel;

import de.braletix.app.style.ui.progress2.ProgressView2;

import java.util.List;

import progress.ViewItem;

/**
 * The tips tab's binding: the tips go to the list, the page state to the progress view and the
 * layout value to the list's extra layout space. Dirty bits: 0x1 tips, 0x2 page state, 0x4 view
 * model set, 0x8 full invalidation.
 */
public class FragmentTipsBindingImpl extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @NonNull
  private final RecyclerView recyclerView;

  @NonNull
  private final ProgressView2 progressView;

  @Nullable
  private TipsViewModel mViewModel;

  private long dirtyFlags;

  public FragmentTipsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, null));
  }

  private FragmentTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2);
    this.dirtyFlags = -1L;
    this.recyclerView = (RecyclerView) bindings[1];
    this.recyclerView.setTag(null);
    this.progressView = (ProgressView2) bindings[2];
    this.progressView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (fieldId != Limits.MIN_COUNT) {
      return false;
    }
    synchronized(this) {
      dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((TipsViewModel) variable);
      return true;
    }
    return false;
  }

  public void setViewModel(@Nullable TipsViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TipsViewModel viewModel = mViewModel;
    List<ListItem> tips = null;
    ViewItem pageState = null;
    int layoutRes = 0;
    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<List<ListItem>> tipsLive = viewModel != null ? viewModel.getTipsLive() : null;
      updateLiveDataRegistration(0, tipsLive);
      tips = tipsLive != null ? tipsLive.getValue() : null;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<ViewItem> pageStateLive = viewModel != null ? viewModel.getPageStateLive() : null;
      updateLiveDataRegistration(1, pageStateLive);
      pageState = pageStateLive != null ? pageStateLive.getValue() : null;
    }
    if ((dirtyFlags & 0xcL) != 0) {
      if (viewModel != null) {
        layoutRes = viewModel.getLayoutRes();
      }
      RecyclerBindings.scrollToPosition(this.recyclerView, layoutRes);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      RecyclerBindings.updateItems(this.recyclerView, tips);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ProgressBindings.bindProgress(this.progressView, pageState);
    }
  }
}

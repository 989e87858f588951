/*
 * Shows a StoreItemModel's name in one text view and reports clicks on that view back to the
 * model. setPresenter and invalidateAll only set dirty bits and request a rebind; executeBindings
 * sets the text and, on full invalidation, also attaches the click listener. The listener calls
 * onViewClicked, which calls notifyClicked on whichever model is current at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import listener.ViewClickListener;
import app.di8.BR;
import storelist.StoreItemModel;

public class SingleTextBindingImpl extends SingleTextBinding implements ViewClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Click listener with source id 1, attached to the text view on the first binding pass.
   */
  @Nullable
  private final View.OnClickListener mCallback1;

  private long mDirtyFlags;

  public SingleTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One entry: the root view is itself the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing is observed, so onFieldChange always returns false.
    super(bindingComponent, root, 0, (MaterialTextView) bindings[0]);
    this.mDirtyFlags = -1L;
    this.textView.setTag(null);
    this.setRootTag(root);
    // listeners
    this.mCallback1 = new ViewClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x2; it lies in both masks used by executeBindings, so the text is reset and
        // the listener attached.
        mDirtyFlags = 0x2L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.presenter is accepted; other ids return false.
    if (BR.presenter == variableId) {
      setPresenter((StoreItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable StoreItemModel Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
        // 0x1 lies in 0x3 but not in 0x2, so a new presenter updates the text without reattaching
        // the listener.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.presenter);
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
      mDirtyFlags = 0;
    }
    StoreItemModel presenter = mPresenter;
    java.lang.String presenterName = null;

    // A null presenter leaves presenterName null, which clears the text below.
    if ((dirtyFlags & 0x3L) != 0) {


        if (presenter != null) {
            // read presenter.name
            presenterName = presenter.getName();
        }
    }
    // Runs only on full invalidation; the listener object itself is created once in the
    // constructor.
    if ((dirtyFlags & 0x2L) != 0) {

        this.textView.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.textView, presenterName);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onViewClicked(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    // presenter
    StoreItemModel presenter = mPresenter;
    // presenter != null
    boolean presenterJavaLangObjectNull = false;



    // The source id is not checked, since this binding creates only one listener.
    presenterJavaLangObjectNull = (presenter) != (null);
    // With no presenter set, a click does nothing.
    if (presenterJavaLangObjectNull) {



        presenter.notifyClicked();
    }
  }
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a HeaderViewModel into the header layout: title and subtitle text, the image URL, and an
 * icon click that calls the model's onIconClick. A six-slot bindings array built by mapBindings
 * supplies the views. mDirtyFlags, read and written under synchronized(this), records what
 * changed: setViewModel ORs in 0x1 and invalidateAll sets 0x2. executeBindings takes a snapshot of
 * the mask, clears it, and updates only what the snapshot calls for. Clicks go through a
 * BindingClickListener with id 1, which calls back into onClick.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import app.di12.AppEnvironment;
import app.di12.StateCodes;

import app.listener.BindingClickListener;

public class HeaderItemBindingImpl extends HeaderItemBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The line view has an id but no binding expression, so it is found by id and lands in
        // bindings[5], which the constructor passes on as line.
        sViewsWithIds.put(AppEnvironment.line, 5);
    }

    @Nullable
    private final View.OnClickListener mCallback1;

    public HeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count: indexes 0 to 4 are the views tagged in the layout and 5 is the line
        // view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private HeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[2]
            , (SmartImageView) bindings[1]
            , (View) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[4]
            , (MaterialTextView) bindings[3]
            );
        // Removes the tags that mapBindings used to find these views; setRootTag then links the
        // root view to this binding.
        this.title.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);
        this.icon.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Created once and reused on every rebind; the 1 is the sourceId that onClick receives.
        mCallback1 = new BindingClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings writes the texts and URL and attaches the icon
        // listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; this layout has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. 0x2 falls inside both the 0x3 text mask and the 0x2
            // listener mask, so one pass refreshes everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        // Local field count is 0, so no observable field ever reports a change here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the STATE_ERROR_FOUR id is accepted; any other id returns false and the value is
        // ignored, and a value of the wrong type fails at the cast.
        if (StateCodes.STATE_ERROR_FOUR == variableId) {
            setViewModel((app.topics.HeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.topics.HeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that the variable changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(StateCodes.STATE_ERROR_FOUR);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setViewModel that arrives after this
            // point sets a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ViewModelTitle = null;
        String ViewModelImage = null;
        app.topics.HeaderViewModel ViewModel = mViewModel;
        String ViewModelSubtitle = null;
        // True whenever the model bit or the invalidate bit is set; after invalidateAll the mask
        // is 0x2, and 0x2 & 0x3 = 2.
        boolean anyNull = (dirtyFlags & 0x3L) != 0;


        if (anyNull) {



            if ((dirtyFlags & 0x3L) != 0) {

                    // With a null model all three strings stay null, so both text views are
                    // cleared and the image gets a null URL.
                    if (ViewModel != null) {
                        // read ViewModel.title
                        ViewModelTitle = ViewModel.getTitle();
                        // read ViewModel.imageUrl
                        ViewModelImage = ViewModel.getImageUrl();
                        // read ViewModel.subtitle
                        ViewModelSubtitle = ViewModel.getSubtitle();
                    }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, ViewModelTitle);
            this.image.setUrl(ViewModelImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, ViewModelSubtitle);
        }
        // The icon listener does not depend on the model, so it is set only on full invalidation;
        // it reads mViewModel at click time instead.
        if ((dirtyFlags & 0x2L) != 0) {

            this.icon.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        app.topics.HeaderViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        // A click with no model bound does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onIconClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds a HeadlineItemModel's headline to a single text view inside a FrameLayout root.
 * CaptionBinding holds the text view and the viewModel field; this class keeps the root frame and
 * the dirty flags. setItem raises bit 1 and invalidateAll sets bit 2. executeBindings clears both
 * under lock and sets the text whenever either bit was set.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.factory.BindingIds;
import app.feed.items.HeadlineItemModel;

public class TitleBinding
    extends CaptionBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The value -1 makes hasPendingBindings report true until the first pass clears the flags.
     */
    private long dirtyFlags = -1;
    private final FrameLayout root;

    public TitleBinding(DataBindingComponent component, View root)
    {
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            // Bit 2 has no work of its own in this class. It only makes the mask 3 check pass, so
            // the headline is rewritten.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        boolean handled;
        if(BindingIds.model == variableId)
        {
            setItem((HeadlineItemModel)value);
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setItem(HeadlineItemModel headlineitemmodel)
    {
        viewModel = headlineitemmodel;
        synchronized(this)
        {
            // ORed so that a full refresh already pending from invalidateAll is kept.
            dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirty;
        synchronized(this)
        {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        String title = null;
        HeadlineItemModel headlineitemmodel = viewModel;
        // A null model leaves the title null, so the text view is cleared rather than keeping an
        // old headline.
        if ((dirty & 3L) != 0L && headlineitemmodel != null)
        {
            title = headlineitemmodel.getHeadline();
        }
        if ((dirty & 3L) != 0L)
        {
            TextViewBindingAdapter.setText(titleView, title);
        }
    }

    private TitleBinding(DataBindingComponent component, View root, Object[] bindings)
    {
        super(component, root, 0, (MaterialTextView)bindings[1]);
        // The field is reached through this because the constructor parameter root shadows it;
        // setRootTag receives the parameter.
        this.root = (FrameLayout)bindings[0];
        this.root.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}

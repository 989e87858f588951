/*
 * Binds a CircledTextListItemModel to a ConstraintLayout with two text views. The circled text
 * goes to titleView and the model's title goes to subtitleView. ContainerBinding holds titleView,
 * the two spacer views, the container and the viewModel field; this class adds subtitleView and
 * the dirty-flag logic. setItem raises bit 1 and invalidateAll sets bit 2. executeBindings clears
 * both under lock and rewrites both texts when either bit is set. Nothing in this layout is made
 * clickable.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.binding.TextViewBindingsKt;
import app.factory.BindingIds;
import app.factory.ViewIds;
import app.feed.items.CircledTextListItemModel;

public class ContainerBindingImpl
    extends ContainerBinding
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two spacer view ids to slots 3 and 4 of the array mapBindings fills, so those views
     * are found by their ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final MaterialTextView subtitleView;

    static
    {
        sViewsWithIds.put(ViewIds.topSpace, 3);
        sViewsWithIds.put(ViewIds.bottomSpace, 4);
    }

    public ContainerBindingImpl(DataBindingComponent component, View root)
    {
        // Five slots: 0 is the container, 1 and 2 the text views, and 3 and 4 the spacers.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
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
            setItem((CircledTextListItemModel)value);
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setItem(CircledTextListItemModel circledtextlistitemmodel)
    {
        viewModel = circledtextlistitemmodel;
        synchronized(this)
        {
            // ORed so that a pending full refresh from invalidateAll is kept alongside the model
            // change.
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
        CircledTextListItemModel circledtextlistitemmodel = viewModel;
        String circledText = null;
        String title;
        // With a null model both texts are set to null, which clears any text from an earlier
        // model.
        if ((dirty & 3L) != 0L && circledtextlistitemmodel != null)
        {
            circledText = circledtextlistitemmodel.getCircledText();
            title = circledtextlistitemmodel.getTitle();
        } else
        {
            title = null;
        }
        if ((dirty & 3L) != 0L)
        {
            TextViewBindingsKt.setText(titleView, circledText);
            TextViewBindingsKt.setText(subtitleView, title);
        }
    }

    private ContainerBindingImpl(DataBindingComponent component, View root, Object[] bindings)
    {
        // Slot 4 is passed before slot 3. Tags are cleared only on the container and the two text
        // views; the spacers are just handed to ContainerBinding.
        super(component, root, 0, (MaterialTextView)bindings[1], (View)bindings[4], (View)bindings[3], (ConstraintLayout)bindings[0]);
        titleView.setTag(null);
        subtitleView = (MaterialTextView)bindings[2];
        subtitleView.setTag(null);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}

/*
 * Binds an Attribute and a click callback of type CardItemModel.AttributedCalendarCardItemModel to
 * a layout held by ImageBannerBinding. That layout has an image, a title and a clickable
 * container. Three dirty bits are used: 1 for a new attribute, 2 for a new callback and 4 for a
 * full refresh from invalidateAll. executeBindings clears the flags under lock and sets the icon
 * URL and title when bit 1 or 4 is present (mask 5). It attaches the container listener only on
 * bit 4. A click calls notifyClick on the callback that is current at click time.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import attribute.Attribute;
import app.binding.SmartImageBindings;
import app.callback.OnClickCallback;
import app.card.model.CardItemModel;
import app.factory.BindingIds;
import di.BindingVariables;
import de.braletix.app.style.ui.image.SmartImageView;

public class ImageClickBinding
    extends ImageBannerBinding
    implements OnClickCallback.Listener
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener clickListener;
    /**
     * Starting at -1 marks all three bits pending until invalidateAll narrows them to 4.
     */
    private long dirtyFlags = -1;

    public ImageClickBinding(DataBindingComponent component, View root)
    {
        this(component, root, mapBindings(component, root, 3, sIncludes, sViewsWithIds));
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        // Two variable ids lead to setItem, so the attribute can be supplied under either name.
        // The callback id leads to setCallback, and any other id returns false. A value of the
        // wrong type fails its cast.
        if(BindingIds.model == variableId || BindingVariables.itemModel == variableId)
            setItem((Attribute)value);
        else
        if(BindingIds.callback == variableId)
            setCallback((CardItemModel.AttributedCalendarCardItemModel)value);
        else
            return false;
        return true;
    }

    @Override
    public final void onClick(int id, View view)
    {
        // Read when the click happens rather than during binding, so a newly set callback takes
        // effect without any view update.
        CardItemModel.AttributedCalendarCardItemModel attributedcalendarcarditemmodel = clickHandler;
        boolean hasCallback;
        if(attributedcalendarcarditemmodel != null)
            hasCallback = true;
        else
            hasCallback = false;
        if(hasCallback)
            attributedcalendarcarditemmodel.notifyClick();
    }

    public void setItem(Attribute attribute)
    {
        presenter = attribute;
        synchronized(this)
        {
            dirtyFlags = dirtyFlags | 1L;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    public void setCallback(CardItemModel.AttributedCalendarCardItemModel attributedcalendarcarditemmodel)
    {
        clickHandler = attributedcalendarcarditemmodel;
        synchronized(this)
        {
            // Example: with the flags at 0, setCallback makes them 2. Both 2 & 5 and 2 & 4 are 0,
            // so a pass caused only by this call changes no view.
            dirtyFlags = dirtyFlags | 2L;
        }
        notifyPropertyChanged(BindingIds.callback);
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
        Attribute attribute = presenter;
        String url = null;
        String title;
        // With a null attribute both the image URL and the title are set to null.
        if ((dirty & 5L) != 0L && attribute != null)
        {
            url = attribute.getIcon();
            title = attribute.getTitle();
        } else
        {
            title = null;
        }
        if ((dirty & 5L) != 0L)
        {
            SmartImageBindings.setUrl(imageView, url);
            TextViewBindingAdapter.setText(titleView, title);
        }
        if ((dirty & 4L) != 0L)
            container.setOnClickListener(clickListener);
    }

    private ImageClickBinding(DataBindingComponent component, View root, Object[] bindings)
    {
        // Slot 1 is the image, 0 the container and 2 the title.
        super(component, root, 0, (SmartImageView)bindings[1], (ConstraintLayout)bindings[0], (MaterialTextView)bindings[2]);
        imageView.setTag(null);
        container.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll, because the bit 4 pass it triggers attaches this
        // listener to the container.
        clickListener = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}

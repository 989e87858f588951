/*
 * Binds one QuantifiedProductOffersButtonItemModel to a frame that holds two MaterialButtons. Both
 * buttons show the same title and icon, and the model's primary and secondary style flags decide
 * which one is visible. setModel raises bit 1 of dirtyFlags, and invalidateAll sets bit 2; the
 * constructor calls invalidateAll, so the first pass also attaches both click listeners.
 * executeBindings takes and clears the flags under the object's lock, then pushes model values
 * when either bit is set and attaches listeners only on bit 2. A click on either button reaches
 * onClick and goes to the model's onButtonClick.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.MaterialButtonBindings;
import app.binding.ViewBindingsKt;
import app.callback.OnClickCallback;
import app.factory.BindingIds;
import app.feed.items.QuantifiedProductOffersButtonItemModel;

public class ButtonsBinding
    extends SimpleBinding
    implements OnClickCallback.Listener
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener firstClickListener;
    private final MaterialButton firstButton;
    private final View.OnClickListener secondClickListener;
    private final MaterialButton secondButton;
    private final FrameLayout frame;
    /**
     * Bit 1 means a new model and bit 2 means a full refresh. Starting at -1 sets every bit, so
     * hasPendingBindings reports true before the first pass.
     */
    private long dirtyFlags = -1L;

    public ButtonsBinding(DataBindingComponent component, View root)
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
            // Assigns rather than ORs, but nothing is lost: if the flags were 1 they become 2, and
            // 2 & 3 is still nonzero, so the model values are refreshed anyway.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value)
    {
        boolean handled;
        // Only the model variable id is accepted, and any other id returns false. A value of
        // another type fails the cast with ClassCastException, while null passes and clears the
        // model.
        if(BindingIds.model == variableId)
        {
            setModel((QuantifiedProductOffersButtonItemModel)value);
            handled = true;
        } else
        {
            handled = false;
        }
        return handled;
    }

    @Override
    public final void onClick(int id, View view)
    {
        // Ids 1 and 2 are the ids given to the two OnClickCallback instances in the constructor,
        // and both run the same model handler. Any other id is ignored, and a null model makes the
        // click do nothing.
        if(id != 1)
        {
            if(id == 2)
            {
                QuantifiedProductOffersButtonItemModel buttonModel = binding;
                if(buttonModel != null)
                    buttonModel.onButtonClick();
            }
        } else
        {
            QuantifiedProductOffersButtonItemModel buttonModel = binding;
            if(buttonModel != null)
                buttonModel.onButtonClick();
        }
    }

    @Override
    public void setModel(QuantifiedProductOffersButtonItemModel quantifiedproductoffersbuttonitemmodel)
    {
        // The field is stored before the flag is raised and the rebind requested, so the pass that
        // follows reads the new model.
        binding = quantifiedproductoffersbuttonitemmodel;
        synchronized(this)
        {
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
            // Reads and clears the flags in one locked step. A setter call that arrives during
            // binding therefore sets a fresh bit and causes another pass instead of being wiped.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        QuantifiedProductOffersButtonItemModel quantifiedproductoffersbuttonitemmodel = binding;
        String text = null;
        int iconResId = 0;
        boolean firstVisible;
        boolean secondVisible;
        // Example: after construction plus one setModel, the flags are 2|1=3, so every block below
        // runs. A later setModel alone gives 1, which refreshes text, icon and visibility but not
        // the listeners. With a null model both buttons are hidden, with null text and icon id 0.
        if ((dirty & 3L) != 0L && quantifiedproductoffersbuttonitemmodel != null)
        {
            secondVisible = quantifiedproductoffersbuttonitemmodel.isSecondaryStyle();
            iconResId = quantifiedproductoffersbuttonitemmodel.getIcon();
            firstVisible = quantifiedproductoffersbuttonitemmodel.isPrimaryStyle();
            text = quantifiedproductoffersbuttonitemmodel.getTitle();
        } else
        {
            secondVisible = false;
            firstVisible = false;
        }
        if ((dirty & 2L) != 0L)
        {
            // The listeners do not depend on the model, so they are attached only on a full
            // refresh.
            firstButton.setOnClickListener(firstClickListener);
            secondButton.setOnClickListener(secondClickListener);
        }
        if ((dirty & 3L) != 0L)
        {
            TextViewBindingAdapter.setText(firstButton, text);
            MaterialButtonBindings.setIconResId(firstButton, iconResId);
            ViewBindingsKt.setVisible(firstButton, firstVisible);
            TextViewBindingAdapter.setText(secondButton, text);
            MaterialButtonBindings.setIconResId(secondButton, iconResId);
            ViewBindingsKt.setVisible(secondButton, secondVisible);
        }
    }

    private ButtonsBinding(DataBindingComponent component, View root, Object[] bindings)
    {
        super(component, root, 0);
        // Slot 0 is the root frame, and slots 1 and 2 are the two buttons.
        frame = (FrameLayout)bindings[0];
        frame.setTag(null);
        firstButton = (MaterialButton)bindings[1];
        firstButton.setTag(null);
        secondButton = (MaterialButton)bindings[2];
        secondButton.setTag(null);
        setRootTag(root);
        firstClickListener = new OnClickCallback(this, 1);
        secondClickListener = new OnClickCallback(this, 2);
        // Must come after both listeners are built, because the first pass it triggers attaches
        // them.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}

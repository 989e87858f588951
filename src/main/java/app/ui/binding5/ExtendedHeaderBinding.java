/*
 * Binds a CouponItemModel to the coupon layout. It sets the title and image URL, puts the image
 * title in the value view and the subtitle in the label view, and shows a validity text and color
 * in the footer. A click on the root calls the model's onClick. The text views and image are held
 * in ContentCouponElementBinding; this class adds the root ConstraintLayout, the click listener
 * and the dirty flags. setModel raises bit 1 and invalidateAll sets bit 2. executeBindings clears
 * them under lock, updates the views when either bit is set, and attaches the listener only on bit
 * 2.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.callback.OnClickCallback;
import app.factory.BindingIds;
import app.factory.ViewIds;
import app.feed.items.CouponItemModel;
import app.text.TextWrapper;

public class ExtendedHeaderBinding
    extends ContentCouponElementBinding
    implements OnClickCallback.Listener
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    private final ConstraintLayout root;
    /**
     * The value -1 leaves every bit pending until the constructor's invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1L;

    static
    {
        // The four spacer ids take slots 6 to 9 of the ten-slot array. The root, image and four
        // text views fill slots 0 to 5.
        sViewsWithIds.put(ViewIds.couponTopSpace, 6);
        sViewsWithIds.put(ViewIds.couponMiddleSpace, 7);
        sViewsWithIds.put(ViewIds.couponStartSpace, 8);
        sViewsWithIds.put(ViewIds.couponEndSpace, 9);
    }

    public ExtendedHeaderBinding(DataBindingComponent component, View root)
    {
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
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
            setModel((CouponItemModel)value);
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
        // The id is not checked because only one callback exists. A null model means the click
        // does nothing.
        CouponItemModel couponitemmodel = model;
        boolean hasModel;
        if(couponitemmodel != null)
            hasModel = true;
        else
            hasModel = false;
        if(hasModel)
            couponitemmodel.onClick();
    }

    @Override
    public void setModel(CouponItemModel couponitemmodel)
    {
        model = couponitemmodel;
        synchronized(this)
        {
            // ORed so that a pending full refresh is not dropped by a model change.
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
            // Read and cleared in one locked step, so a setter call made during this pass
            // schedules another one.
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // With a null model the footer color falls back to 0, and every text and the image URL
        // fall back to null.
        int footerColor = 0;
        CouponItemModel couponitemmodel = model;
        String title = null;
        String label;
        String imageUrl;
        String value;
        TextWrapper footerText;
        if ((dirty & 3L) != 0L && couponitemmodel != null)
        {
            title = couponitemmodel.getTitle();
            footerText = couponitemmodel.getValidUntilText();
            label = couponitemmodel.getSubtitle();
            footerColor = couponitemmodel.getValidUntilColor();
            imageUrl = couponitemmodel.getImageUrl();
            value = couponitemmodel.getImageTitle();
        } else
        {
            value = null;
            label = null;
            footerText = null;
            imageUrl = null;
        }
        if ((dirty & 3L) != 0L)
        {
            TextViewBindingAdapter.setText(titleView, title);
            SmartImageBindings.setUrl(image, imageUrl);
            TextViewBindingsKt.setText(valueView, value);
            TextViewBindingsKt.setText(labelView, label);
            // The footer gets its color first and then its text. The text is a TextWrapper and
            // goes through setUiText rather than setText.
            TextViewBindingsKt.setTextColorRes(footerView, footerColor);
            TextViewBindingsKt.setUiText(footerView, footerText);
        }
        if ((dirty & 2L) != 0L)
            root.setOnClickListener(clickListener);
    }

    private ExtendedHeaderBinding(DataBindingComponent component, View root, Object[] bindings)
    {
        // The spacers in slots 8, 6, 7 and 9 are passed as plain Views. Slot 2 is the title, 1 the
        // image, 4 the value, 3 the label and 5 the footer.
        super(component, root, 0, (View)bindings[8], (View)bindings[6], (MaterialTextView)bindings[2], (View)bindings[7], (View)bindings[9], (SmartImageView)bindings[1], (MaterialTextView)bindings[4], (MaterialTextView)bindings[3], (MaterialTextView)bindings[5]);
        titleView.setTag(null);
        image.setTag(null);
        // In this constructor the bare name root is the View parameter, so the field is reached
        // through this; setRootTag below receives the parameter.
        this.root = (ConstraintLayout)bindings[0];
        this.root.setTag(null);
        valueView.setTag(null);
        labelView.setTag(null);
        footerView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, whose first pass attaches it to the root layout.
        clickListener = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}

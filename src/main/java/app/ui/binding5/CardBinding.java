/*
 * Binds an AttributedTaggedImageItemModel to a card item. It sets the title, chip text, image URL
 * and an attributes list in a RecyclerView, plus the background color and bottom padding of the
 * outer frame. It also sets a click listener and corner shapes on the card. All widgets except the
 * frame live in CardListBinding, which this class fills from the array mapBindings returns, and
 * the model field is shared with that parent. setModel raises bit 1 of dirtyFlags and
 * invalidateAll sets bit 2. executeBindings clears both under lock, applies model values when
 * either bit is set, and does the listener and corner setup only on bit 2. Card clicks call the
 * model's performClick.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import attribute.Attribute;
import app.binding.MaterialCardBindings;
import app.binding.RecyclerBindings;
import app.binding.SmartImageBindings;
import app.binding.ViewBindingsKt;
import app.callback.OnClickCallback;
import app.factory.BindingIds;
import app.factory.DimenIds;
import app.feed.items.AttributedTaggedImageItemModel;
import app.feed.items.FrameLayoutPaddingKt;

import java.util.List;

public class CardBinding
    extends CardListBinding
    implements OnClickCallback.Listener
{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout frame;
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a new model and bit 2 a full refresh. The value -1 marks every bit pending until
     * the constructor's invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1L;

    public CardBinding(DataBindingComponent component, View root)
    {
        this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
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
            setModel((AttributedTaggedImageItemModel)value);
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
        // The id is not checked because only one callback, id 1, is created. A null model makes
        // the click do nothing.
        AttributedTaggedImageItemModel attributedtaggedimageitemmodel = model;
        boolean hasModel;
        if(attributedtaggedimageitemmodel != null)
            hasModel = true;
        else
            hasModel = false;
        if(hasModel)
            attributedtaggedimageitemmodel.performClick();
    }

    @Override
    public void setModel(AttributedTaggedImageItemModel attributedtaggedimageitemmodel)
    {
        model = attributedtaggedimageitemmodel;
        synchronized(this)
        {
            // ORed rather than assigned, so a pending full refresh (bit 2) survives a model change
            // made before the next pass.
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
            // Reading and clearing in one locked step means that bits set by a setter during this
            // pass lead to another pass.
            dirtyFlags = 0L;
        }
        AttributedTaggedImageItemModel attributedtaggedimageitemmodel = model;
        boolean attributesVisible = false;
        boolean bottomPadding;
        String tagText;
        String titleText;
        List<Attribute> attributes;
        String imageUrl;
        int backgroundColor;
        // With a null model every value falls back to null, 0 or false. The list is then hidden
        // and given null items, the chip, title and image are cleared, and the frame gets color 0
        // and no bottom padding.
        if ((dirty & 3L) != 0L && attributedtaggedimageitemmodel != null)
        {
            backgroundColor = attributedtaggedimageitemmodel.getBackgroundColor();
            bottomPadding = attributedtaggedimageitemmodel.isLastElement();
            tagText = attributedtaggedimageitemmodel.getChip();
            attributesVisible = attributedtaggedimageitemmodel.getHasAttributes();
            titleText = attributedtaggedimageitemmodel.getTitle();
            attributes = attributedtaggedimageitemmodel.getAttributes();
            imageUrl = attributedtaggedimageitemmodel.getImageUrl();
        } else
        {
            backgroundColor = 0;
            tagText = null;
            imageUrl = null;
            titleText = null;
            attributes = null;
            bottomPadding = false;
        }
        if ((dirty & 3L) != 0L)
        {
            // The list items are replaced before its visibility is set. The visibility comes from
            // getHasAttributes, not from whether the list is empty.
            RecyclerBindings.updateItems(recyclerView, attributes);
            ViewBindingsKt.setVisible(recyclerView, attributesVisible);
            TextViewBindingAdapter.setText(chip, tagText);
            SmartImageBindings.setUrl(image, imageUrl);
            ViewBindingsKt.setBackgroundColor(frame, backgroundColor);
            FrameLayoutPaddingKt.applyBottomPadding(frame, bottomPadding);
            TextViewBindingAdapter.setText(title, titleText);
        }
        if ((dirty & 2L) != 0L)
        {
            card.setOnClickListener(clickListener);
            MaterialCardView materialcardview = card;
            // The corner sizes come from three dimension resources rather than the model, so they
            // are applied only on a full refresh. The top-left value is read through the local
            // copy and the other two through the field, which name the same card.
            MaterialCardBindings.setCornerTreatment(materialcardview, materialcardview.getResources().getDimension(DimenIds.card_corner_top_left), card.getResources().getDimension(DimenIds.card_corner_top_right), card.getResources().getDimension(DimenIds.card_corner_bottom));
        }
    }

    private CardBinding(DataBindingComponent component, View root, Object[] bindings)
    {
        // The array order differs from the parameter order: slot 5 is the list, 1 the card, 3 the
        // chip, 2 the image, 4 the title and 0 the outer frame. The parent stores these five, and
        // their tags are cleared below.
        super(component, root, 0, (RecyclerView)bindings[5], (MaterialCardView)bindings[1], (Chip)bindings[3], (SmartImageView)bindings[2], (MaterialTextView)bindings[4]);
        recyclerView.setTag(null);
        card.setTag(null);
        chip.setTag(null);
        image.setTag(null);
        frame = (FrameLayout)bindings[0];
        frame.setTag(null);
        title.setTag(null);
        setRootTag(root);
        // Must be created before invalidateAll, because its first pass attaches this listener to
        // the card.
        clickListener = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
}

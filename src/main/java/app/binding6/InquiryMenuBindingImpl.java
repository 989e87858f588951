/*
 * Concrete binding that fills the inquiry menu from an ExpertHeaderItemModel and turns taps into
 * calls on it. The constructor creates six click listeners, each built with this binding and a
 * numeric id, and handleClick switches on that id to pick the model method. executeBindings reads
 * every displayed value from the model in one pass and pushes titles, bullet texts and visibility
 * to the views. Listeners and icons are attached only on a full invalidate. No field is observed,
 * so the views change only when setViewModel or invalidateAll requests a rebind.
 */
package app.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;

import app.di8.BR;
import app.advice.di.DrawableIds;
import app.advice.di.ViewIds;
import app.binding.ViewBindingsKt;
import app.expert.ExpertHeaderItemModel;
import app.mapper.InquiryAction;
import app.text.TextWrapper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.braletix.app.style.ui.inquiry.FirstInquiryTypeView;
import de.braletix.app.style.ui.menu.CounterMenuItem;
import de.braletix.app.style.ui.rating.RatingView;

import callback.InquiryClickListener;

public class InquiryMenuBindingImpl extends InquiryMenuBinding implements InquiryClickListener.InquiryClickHandler {

    private static final IncludedLayouts sIncludes;

    /**
     * Views that have only an id go to slots 9 to 15 of the sixteen-slot array that mapBindings
     * fills.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    /**
     * Counter menu item at slot 8, kept here because the base class stores no reference to it; its
     * taps go to listener id 6.
     */
    private final CounterMenuItem mboundView8;

    private final View.OnClickListener counterClickListener;

    private final View.OnClickListener standardClickListener;

    private final View.OnClickListener videoClickListener;

    private final View.OnClickListener ratingClickListener;

    private final View.OnClickListener messageClickListener;

    private final View.OnClickListener firstInquiryClickListener;

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidate. The -1 start value is replaced by
     * 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider_top, 9);
        sViewsWithIds.put(ViewIds.expert_bonus_booklet_menu_item_layout, 10);
        sViewsWithIds.put(ViewIds.expert_header_expert_header_start_guideline_id, 11);
        sViewsWithIds.put(ViewIds.expert_header_expert_header_end_guideline_id, 12);
        sViewsWithIds.put(ViewIds.first_inquiry_divider, 13);
        sViewsWithIds.put(ViewIds.expert_purchase_menu_item_layout, 14);
        sViewsWithIds.put(ViewIds.divider_bottom, 15);
    }

    public InquiryMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes,
                        sViewsWithIds));
    }

    private InquiryMenuBindingImpl(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // No local fields are reserved because nothing here is observed, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[2]
                , (MaterialCardView) bindings[10]
                , (FirstInquiryTypeView) bindings[4]
                , (FirstInquiryTypeView) bindings[3]
                , (CounterMenuItem) bindings[6]
                , (View) bindings[12]
                , (ImageView) bindings[9]
                , (ConstraintLayout) bindings[1]
                , (Guideline) bindings[13]
                , (ConstraintLayout) bindings[5]
                , (CounterMenuItem) bindings[7]
                , (RatingView) bindings[11]
                , (View) bindings[14]
                , (View) bindings[15]
        );
        firstInquiryButton.setTag((Object) null);
        messageInquiryType.setTag((Object) null);
        videoInquiryType.setTag((Object) null);
        standardMenuItem.setTag((Object) null);
        torviRixLayout.setTag((Object) null);
        purchaseLayout.setTag((Object) null);
        // The root ConstraintLayout at slot 0 is referenced only here, not in the base class.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        mboundView8 = (CounterMenuItem) bindings[8];
        mboundView8.setTag((Object) null);
        ratingMenuItem.setTag((Object) null);
        setRootTag(root);
        // Each listener carries the id that handleClick switches on: 1 is the first-inquiry
        // button, 2 the video card, 3 the message card, 4 the standard item, 5 ratingMenuItem and
        // 6 the slot-8 counter item.
        counterClickListener = new InquiryClickListener(this, 6);
        standardClickListener = new InquiryClickListener(this, 4);
        videoClickListener = new InquiryClickListener(this, 2);
        ratingClickListener = new InquiryClickListener(this, 5);
        messageClickListener = new InquiryClickListener(this, 3);
        firstInquiryClickListener = new InquiryClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2. executeBindings tests 2 for listeners and icons and 3 for model
            // values, so both parts run.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the headerItem variable is accepted and is stored through setViewModel; any other
        // id returns false.
        if (BR.headerItem == variableId) {
            setViewModel((ExpertHeaderItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject1, int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(int id, View view) {
        // A tap while no model is set does nothing. The model is read from the field at tap time,
        // so a later setViewModel takes effect without rebinding the listeners.
        boolean isViewModelAvailable = false;
        // ids match the listeners created in the constructor
        switch (id) {
            case 1: {
                ExpertHeaderItemModel viewModel = this.viewModel;

                isViewModelAvailable = viewModel != null;
                if (isViewModelAvailable) {
                    viewModel.selectInquiryType(InquiryAction.FIRST_INQUIRY_BUTTON);
                }
                break;
            }
            case 2: {
                ExpertHeaderItemModel viewModel = this.viewModel;

                isViewModelAvailable = viewModel != null;
                if (isViewModelAvailable) {
                    viewModel.selectInquiryType(InquiryAction.VIDEO);
                }
                break;
            }
            case 3: {
                ExpertHeaderItemModel viewModel = this.viewModel;

                isViewModelAvailable = viewModel != null;
                if (isViewModelAvailable) {
                    viewModel.selectInquiryType(InquiryAction.MESSAGE);
                }
                break;
            }
            case 4: {
                ExpertHeaderItemModel viewModel = this.viewModel;

                isViewModelAvailable = viewModel != null;
                if (isViewModelAvailable) {
                    viewModel.selectInquiryType(InquiryAction.STANDARD);
                }
                break;
            }
            // Ids 5 and 6 are the only ones not routed through selectInquiryType.
            case 5: {
                ExpertHeaderItemModel viewModel = this.viewModel;

                isViewModelAvailable = viewModel != null;
                if (isViewModelAvailable) {
                    viewModel.onCallClick();
                }
                break;
            }
            case 6: {
                ExpertHeaderItemModel viewModel = this.viewModel;

                isViewModelAvailable = viewModel != null;
                if (isViewModelAvailable) {
                    viewModel.onMailClick();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setViewModel(ExpertHeaderItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Sets bit 1, so the next pass rereads the model values; listeners and icons, which
            // sit under bit 2, are left in place.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.headerItem);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // changes made before the next frame share one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        String torviRixCount = null;
        boolean isTorviRixVisible2 = false;
        boolean isProductAvailable = false;
        TextWrapper callButtonText = null;
        String smartCounter = null;
        TextWrapper emailButtonText = null;
        ExpertHeaderItemModel viewModel;

        // Flags are read and cleared under the lock, so a setViewModel that happens during this
        // pass leaves its bit for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        viewModel = this.viewModel;
        // 3 is 1|2, so model values are read after either a new model or a full invalidate.
        long dirtyFlagsForViewModel = flags & 3L;

        if (dirtyFlagsForViewModel != 0L) {
            // With a null model, every value keeps its default of null or false, and those
            // defaults are still pushed to the views below.
            if (viewModel != null) {
                isTorviRixVisible2 = viewModel.isDefaultMenu();
                torviRixCount = viewModel.getUnreadMessages();
                smartCounter = viewModel.getInquiryCount();
                isProductAvailable = viewModel.isFirstInquiryMenu();
                callButtonText = viewModel.getTypeCallText();
                emailButtonText = viewModel.getTypeMailText();
            }
        }

        // Bit 2 is set only by invalidateAll, so listeners and the two card icons are applied once
        // per full invalidate, not on each model change.
        if ((2L & flags) != 0L) {
            firstInquiryButton.setOnClickListener(firstInquiryClickListener);
            messageInquiryType.setOnClickListener(messageClickListener);
            FirstInquiryTypeView messageInquiryTypeView = messageInquiryType;
            messageInquiryTypeView.setIcon(
                    AppCompatResources.getDrawable(messageInquiryTypeView.getContext(), DrawableIds.email
                    )
            );
            videoInquiryType.setOnClickListener(videoClickListener);
            FirstInquiryTypeView videoInquiryTypeView = videoInquiryType;
            videoInquiryTypeView.setIcon(
                    AppCompatResources.getDrawable(videoInquiryTypeView.getContext(), DrawableIds.video
                    )
            );
            standardMenuItem.setOnClickListener(standardClickListener);
            mboundView8.setOnClickListener(counterClickListener);
            ratingMenuItem.setOnClickListener(ratingClickListener);
        }

        // The mail text titles the message card and the call text titles the video card.
        // isDefaultMenu shows torviRixLayout and isFirstInquiryMenu shows purchaseLayout. Unread
        // messages go to the slot-8 bullet, and the inquiry count goes to ratingMenuItem's bullet.
        if ((dirtyFlagsForViewModel != 0L)) {
            messageInquiryType.setCardTitle(emailButtonText);
            videoInquiryType.setCardTitle(callButtonText);
            ViewBindingsKt.setVisible(torviRixLayout, isTorviRixVisible2);
            ViewBindingsKt.setVisible(purchaseLayout, isProductAvailable);
            mboundView8.setBulletText(torviRixCount);
            ratingMenuItem.setBulletText(smartCounter);
        }
    }
}

/*
 * Fills a summary row from a TextHeaderItemModel: three text views separated by three spaces in a
 * LinearLayout. Each text and each space is shown or hidden by one of the model's predicates.
 * setItem sets dirty bit 0 and schedules a rebind. executeBindings reads nine model values and
 * writes every view in one pass.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindingsKt;
import app.factory.BindingIds;
import app.feed.items.TextHeaderItemModel;

public class SummaryRowBindingImpl extends SummaryRowBinding {

	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray sparseViews;

	// bit 0: item changed, bit 1: full rebind requested
	private long mDirtyFlags;
	/**
	 * Mapped index 0, the outer layout. It receives no values; only its tag is cleared.
	 */
	private final LinearLayout rootLayout;
	private final Space topSpace;
	private final MaterialTextView labelText;
	private final Space middleSpace;
	private final MaterialTextView valueText;
	private final Space bottomSpace;
	private final MaterialTextView noteText;

	public SummaryRowBindingImpl(DataBindingComponent bindingComponent, View view)
	{
		// Seven mapped views, indices 0 to 6, running top to bottom through the row.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, includes, sparseViews));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True from setItem or invalidateAll until the next pass takes its snapshot.
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 alone passes the mask 3, so every text and visibility is rewritten.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object data) {
		boolean item = true;
		// Other ids return false. Data that is not a TextHeaderItemModel fails the cast.
		if (BindingIds.item == variableId) {
			setItem((TextHeaderItemModel) data);
		} else {
			item = false;
		}
		return item;
	}

	@Override
	public void setItem(TextHeaderItemModel item) {
		// The field is set outside the lock, and the pass reads it after its flag snapshot.
		this.item = item;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		notifyPropertyChanged(BindingIds.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Zeroing under the lock lets an item set during the pass trigger another one.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		TextHeaderItemModel model = this.item;
		boolean visibleLabel = false;
		String headline = null;
		boolean hasDescription = false;
		String noteTextValue = null;
		boolean spaceBottomVisible = false;
		boolean spaceTopVisible = false;
		boolean spaceMiddleVisible = false;
		boolean visibleHeadline = false;
		String label = null;
		// 1 after setItem or 2 after invalidateAll. Any non-zero result rewrites all views, since
		// one bit stands for the whole model.
		long dirtyAnd = dirtyFlags & 3L;
		if (dirtyAnd != 0L) {
			// A null model leaves all texts null and all visibilities false, hiding every text and
			// space in the row.
			if (model != null) {
				headline = model.getHeadline();
				noteTextValue = model.getDescription();
				hasDescription = model.hasDescription();
				label = model.getTeaserText();
				spaceBottomVisible = model.hasTextAndDescription();
				spaceMiddleVisible = model.hasHeadlineAndTeaser();
				visibleLabel = model.hasTeaserText();
				// topSpace's visibility comes from hasBackgroundColor, not from any text
				// predicate.
				spaceTopVisible = model.hasBackgroundColor();
				visibleHeadline = model.hasHeadline();
			}
		}
		if (dirtyAnd != 0L) {
			// labelText shows the teaser, valueText the headline and noteText the description.
			// Each is gated by its own has-predicate. middleSpace follows hasHeadlineAndTeaser and
			// bottomSpace follows hasTextAndDescription.
			ViewBindingsKt.setVisible(this.topSpace, spaceTopVisible);
			TextViewBindingAdapter.setText(this.labelText, label);
			ViewBindingsKt.setVisible(this.labelText, visibleLabel);
			ViewBindingsKt.setVisible(this.middleSpace, spaceMiddleVisible);
			TextViewBindingAdapter.setText(this.valueText, headline);
			ViewBindingsKt.setVisible(this.valueText, visibleHeadline);
			ViewBindingsKt.setVisible(this.bottomSpace, spaceBottomVisible);
			TextViewBindingAdapter.setText(this.noteText, noteTextValue);
			ViewBindingsKt.setVisible(this.noteText, hasDescription);
		}
	}

	private SummaryRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// No views go to the superclass. Indices 0 to 6 are the layout, top space, label, middle
		// space, value, bottom space and note.
		super(bindingComponent, root, 0);
		// All bits stay set until invalidateAll at the end replaces them with 2 and schedules the
		// first pass.
		this.mDirtyFlags = -1;
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.topSpace = (Space) bindings[1];
		this.topSpace.setTag(null);
		this.labelText = (MaterialTextView) bindings[2];
		this.labelText.setTag(null);
		this.middleSpace = (Space) bindings[3];
		this.middleSpace.setTag(null);
		this.valueText = (MaterialTextView) bindings[4];
		this.valueText.setTag(null);
		this.bottomSpace = (Space) bindings[5];
		this.bottomSpace.setTag(null);
		this.noteText = (MaterialTextView) bindings[6];
		this.noteText.setTag(null);
		// Records this binding on the root view once every child tag is cleared.
		setRootTag(root);
		invalidateAll();
	}

	static {
		includes = null;
		sparseViews = null;
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// The zero field count passed to the superclass leaves no observable field to react to.
		return false;
	}
}

/*
 * Fills the text intro layout from a TextIntroItemModel. An expert block (container, image, title
 * and subtitle) is taken from the model's nested Expert. A column of four text views is separated
 * by three spaces, each shown or hidden by one of the model's predicates. setItem sets dirty bit 0
 * and schedules a rebind. executeBindings reads thirteen model values and the expert's three in
 * one pass, then writes every view.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.binding.ViewBindingsKt;
import app.factory.BindingIds;
import app.feed.items.TextIntroItemModel;

public class ContentTextIntroElementBindingImpl extends ContentTextIntroElementBinding {

	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray sparseViews;

	// bit 0: item changed, bit 1: full rebind requested
	private long mDirtyFlags;
	/**
	 * Index 0 of the mapped views, the outer layout. It receives no values; only its tag is
	 * cleared.
	 */
	private final LinearLayout rootLayout;
	private final Space spacerTop;
	private final MaterialTextView titleText2;
	private final MaterialTextView subtitleText2;
	private final Space spacerMiddle;
	private final MaterialTextView detailText;
	private final Space spacerBottom;
	private final MaterialTextView footerText;

	public ContentTextIntroElementBindingImpl(DataBindingComponent bindingComponent, View view)
	{
		// Twelve mapped views, indices 0 to 11. spacerTop and titleText2 sit at 10 and 11 rather
		// than next to the other column views.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, sparseViews));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True between setItem or invalidateAll and the end of the next executeBindings
			// snapshot.
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 2 & 3 is non-zero, so the next pass rewrites every view even with no item change.
			mDirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object data) {
		boolean item = true;
		// Only the item id is handled. Any other id returns false, and data that is not a
		// TextIntroItemModel fails the cast.
		if (BindingIds.item == variableId) {
			setItem((TextIntroItemModel) data);
		} else {
			item = false;
		}
		return item;
	}

	@Override
	public void setItem(TextIntroItemModel item) {
		// The field is assigned outside the lock, and the pass reads it only after taking its flag
		// snapshot.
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
			// Zeroing under the lock lets a setItem made during the pass set a fresh bit and
			// schedule another pass.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		TextIntroItemModel model = this.item;
		boolean hasHeadline = false;
		boolean spacerMiddleVisible = false;
		boolean hasTeaserText = false;
		String headline = null;
		boolean spacerTopVisible = false;
		String imageUrl = null;
		boolean visibility = false;
		TextIntroItemModel.Expert expertItem = null;
		boolean hasDescription = false;
		boolean spacerBottomVisible = false;
		String teaser = null;
		String description = null;
		String footerTitle = null;
		boolean hasTitleInfo = false;
		String expertTitle = null;
		String expertDescription = null;
		// Either 1 after setItem or 2 after invalidateAll. Any non-zero value rewrites all views,
		// because one bit covers the whole model.
		long dirtyAnd = dirtyFlags & 3L;
		if (dirtyAnd != 0L) {
			// With a null model all texts stay null and every visibility stays false. This hides
			// the expert block, all four texts and all three spaces.
			if (model != null) {
				headline = model.getHeadline();
				expertItem = model.getExpert();
				description = model.getDescription();
				hasDescription = model.hasAnyTextAndTitle();
				teaser = model.getTeaserText();
				hasTeaserText = model.hasTeaserText();
				footerTitle = model.getTitle();
				hasTitleInfo = model.hasTitle();
				spacerTopVisible = model.hasDescription();
				visibility = model.hasExpert();
				spacerBottomVisible = model.hasAnyTextAndDescription();
				spacerMiddleVisible = model.hasTeaserAndHeadline();
				hasHeadline = model.hasHeadline();
			}
			// Expert values are read only when getExpert returns one. If hasExpert is true but
			// getExpert is null, the block shows with a null image URL and null title and
			// subtitle.
			if (expertItem != null) {
				expertDescription = expertItem.getDescription();
				imageUrl = expertItem.getIcon();
				expertTitle = expertItem.getTitle();
			}
		}
		if (dirtyAnd != 0L) {
			// The expert block's visibility follows hasExpert alone. Its image and texts are still
			// set while it is hidden.
			ViewBindingsKt.setVisible(this.root, visibility);
			SmartImageBindings.setUrl(this.image, imageUrl);
			TextViewBindingAdapter.setText(this.titleText, expertTitle);
			TextViewBindingAdapter.setText(this.subtitleText, expertDescription);
			// Each spacer takes its visibility from a different predicate: spacerTop from
			// hasAnyTextAndDescription, spacerMiddle from hasTeaserAndHeadline, spacerBottom from
			// hasAnyTextAndTitle. Changing one predicate in the model moves only the view wired to
			// it here.
			ViewBindingsKt.setVisible(this.spacerTop, spacerBottomVisible);
			// titleText2 shows getDescription and is visible when hasDescription. subtitleText2
			// shows the teaser, detailText the headline and footerText getTitle, each gated by its
			// own has-predicate.
			TextViewBindingAdapter.setText(this.titleText2, description);
			ViewBindingsKt.setVisible(this.titleText2, spacerTopVisible);
			TextViewBindingAdapter.setText(this.subtitleText2, teaser);
			ViewBindingsKt.setVisible(this.subtitleText2, hasTeaserText);
			ViewBindingsKt.setVisible(this.spacerMiddle, spacerMiddleVisible);
			TextViewBindingAdapter.setText(this.detailText, headline);
			ViewBindingsKt.setVisible(this.detailText, hasHeadline);
			ViewBindingsKt.setVisible(this.spacerBottom, hasDescription);
			TextViewBindingAdapter.setText(this.footerText, footerTitle);
			ViewBindingsKt.setVisible(this.footerText, hasTitleInfo);
		}
	}

	private ContentTextIntroElementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The four views the base class exposes come from indices 1 to 4 of the mapped array. The
		// remaining views are kept as private fields below.
		super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (SmartImageView) bindings[2],
				(MaterialTextView) bindings[3], (MaterialTextView) bindings[4]);
		// All bits stay set until invalidateAll at the end replaces them with 2 and schedules the
		// first pass.
		this.mDirtyFlags = -1;
		this.root.setTag(null);
		this.image.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.spacerTop = (Space) bindings[10];
		this.spacerTop.setTag(null);
		this.titleText2 = (MaterialTextView) bindings[11];
		this.titleText2.setTag(null);
		this.subtitleText2 = (MaterialTextView) bindings[5];
		this.subtitleText2.setTag(null);
		this.spacerMiddle = (Space) bindings[6];
		this.spacerMiddle.setTag(null);
		this.detailText = (MaterialTextView) bindings[7];
		this.detailText.setTag(null);
		this.spacerBottom = (Space) bindings[8];
		this.spacerBottom.setTag(null);
		this.footerText = (MaterialTextView) bindings[9];
		this.footerText.setTag(null);
		// Stores this binding on the root view once every child tag is cleared.
		setRootTag(root);
		invalidateAll();
	}

	static {
		includes = null;
		sparseViews = null;
	}


	/**
	 * No observable fields were registered with the superclass, so no field change is ever
	 * handled.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

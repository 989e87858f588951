/*
 * Binds a FeedbackDialogViewModel to the feedback dialog: two titled star bars, a close and a send
 * button and a ProgressView2 for the dialog state. Six LiveData values are observed in slots 0 to
 * 5, and a change in slot n sets dirty bit 1 << n; setViewModel sets 0x40 and invalidateAll sets
 * 0x80. executeBindings re-registers all six sources only when the model bit or the full-rebind
 * bit is pending, then refreshes each view whose own bit or either of those two bits is set. Star
 * changes made by the user flow back into the model's rating LiveData, and the rebind that follows
 * leaves a bar alone if it already shows that value.
 */
package app.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ProgressBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.di8.BR;
import app.text.TextWrapper;
import de.braletix.app.style.ui.progress2.ProgressView2;
import feedback.dialog.FeedbackDialogViewModel;
import progress.ViewItem;

/**
 * fragment_feedback_dialog: the close button, the rating titles and their star bars, the send button and the
 * sending state. Dirty bits: 0x1 primary title, 0x2 secondary title, 0x4 primary rating, 0x8 secondary rating,
 * 0x10 ratings complete, 0x20 dialog state, 0x40 viewModel, 0x80 full rebind.
 */
public class RatingBindingImpl extends RatingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout mboundView0;
  @NonNull
  private final MaterialButton closeButton;
  @NonNull
  private final MaterialTextView primaryTitleView;
  @NonNull
  private final AppCompatRatingBar primaryRatingBar;
  @NonNull
  private final MaterialTextView secondaryTitleView;
  @NonNull
  private final AppCompatRatingBar secondaryRatingBar;
  @NonNull
  private final MaterialButton sendButton;
  @NonNull
  private final ProgressView2 progressView;

  /**
   * The view model builds a new title chain on each read, so the chains read with the view model are kept.
   */
  @Nullable
  private LiveData<TextWrapper> primaryTitle;
  @Nullable
  private LiveData<TextWrapper> secondaryTitle;

  private long mDirtyFlags = -1L;

  public RatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 bound views, indices 0 to 7 as read by the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private RatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Six LiveData slots: the two titles, the two ratings, ratings complete and the dialog state.
    super(bindingComponent, root, 6);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.closeButton = (MaterialButton) bindings[1];
    this.closeButton.setTag(null);
    this.primaryTitleView = (MaterialTextView) bindings[2];
    this.primaryTitleView.setTag(null);
    this.primaryRatingBar = (AppCompatRatingBar) bindings[3];
    this.primaryRatingBar.setTag(null);
    this.secondaryTitleView = (MaterialTextView) bindings[4];
    this.secondaryTitleView.setTag(null);
    this.secondaryRatingBar = (AppCompatRatingBar) bindings[5];
    this.secondaryRatingBar.setTag(null);
    this.sendButton = (MaterialButton) bindings[6];
    this.sendButton.setTag(null);
    this.progressView = (ProgressView2) bindings[7];
    this.progressView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces rather than ORs, dropping any pending bits, but 0x80 alone passes every mask
      // below, so no view is skipped.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((FeedbackDialogViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FeedbackDialogViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // ORed in so that bits already pending stay set alongside 0x40.
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The registration slot's bit: 0 gives 0x1, 5 gives 0x20.
    if (localFieldId >= 0 && localFieldId < 6 && fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    FeedbackDialogViewModel viewModel = mViewModel;
    // These four sources are fetched on every pass because later blocks read them outside the
    // registration block; only the titles are kept in fields.
    MutableLiveData<Integer> primaryRating = viewModel != null ? viewModel.getPrimaryRatingInput() : null;
    MutableLiveData<Integer> secondaryRating = viewModel != null ? viewModel.getSecondaryRatingInput() : null;
    LiveData<Boolean> ratingsComplete = viewModel != null ? viewModel.getRatingsComplete() : null;
    MutableLiveData<ViewItem> dialogState = viewModel != null ? viewModel.getDialogState() : null;

    // 0xC0 is the model bit or the full-rebind bit: only then are the title chains re-read and all
    // six slots re-registered, so a state-only pass reuses the stored titles.
    if ((dirtyFlags & 0xC0L) != 0) {
      primaryTitle = viewModel != null ? viewModel.getPrimaryRatingTitle() : null;
      secondaryTitle = viewModel != null ? viewModel.getSecondaryRatingTitle() : null;
      updateLiveDataRegistration(0, primaryTitle);
      updateLiveDataRegistration(1, secondaryTitle);
      updateLiveDataRegistration(2, primaryRating);
      updateLiveDataRegistration(3, secondaryRating);
      updateLiveDataRegistration(4, ratingsComplete);
      updateLiveDataRegistration(5, dialogState);
    }
    // Example: a primary title change sets 0x1, so among the title blocks only this one runs; 0xC1
    // also lets a new model or full rebind through.
    if ((dirtyFlags & 0xC1L) != 0) {
      TextViewBindingsKt.setUiText(primaryTitleView, primaryTitle != null ? primaryTitle.getValue() : null);
    }
    if ((dirtyFlags & 0xC2L) != 0) {
      // Without a second title the second rating is not asked for.
      TextWrapper title = secondaryTitle != null ? secondaryTitle.getValue() : null;
      TextViewBindingsKt.setUiText(secondaryTitleView, title);
      ViewBindingsKt.setVisible(secondaryTitleView, title != null);
      ViewBindingsKt.setVisible(secondaryRatingBar, title != null);
    }
    if ((dirtyFlags & 0xC4L) != 0) {
      setStars(primaryRatingBar, primaryRating);
    }
    if ((dirtyFlags & 0xC8L) != 0) {
      setStars(secondaryRatingBar, secondaryRating);
    }
    if ((dirtyFlags & 0xD0L) != 0) {
      // safeUnbox turns a null value into false, so the send button stays disabled until
      // ratingsComplete holds true.
      sendButton.setEnabled(ViewDataBinding.safeUnbox(ratingsComplete != null ? ratingsComplete.getValue() : null));
    }
    if ((dirtyFlags & 0xE0L) != 0) {
      // A null model, state LiveData or value passes null to bindProgress.
      ProgressBindings.bindProgress(progressView, dialogState != null ? dialogState.getValue() : null);
    }
    if ((dirtyFlags & 0x80L) != 0) {
      // The view model is read at click time, so these listeners are set once.
      closeButton.setOnClickListener(v -> {
        if (mViewModel != null) mViewModel.onCloseClick();
      });
      sendButton.setOnClickListener(v -> {
        if (mViewModel != null) mViewModel.onSubmitClick();
      });
      primaryRatingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
        // fromUser filters out setRating calls made by setStars, so showing a value does not write
        // it back; the float is truncated, so 3.5 is stored as 3.
        if (fromUser && mViewModel != null) mViewModel.getPrimaryRatingInput().setValue((int) rating);
      });
      secondaryRatingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
        if (fromUser && mViewModel != null) mViewModel.getSecondaryRatingInput().setValue((int) rating);
      });
    }
  }

  /** Shows the rating given; a bar already at it is left alone. */
  private static void setStars(AppCompatRatingBar bar, @Nullable LiveData<Integer> rating) {
    // safeUnbox maps a null rating to 0, so a missing value shows no stars.
    int stars = ViewDataBinding.safeUnbox(rating != null ? rating.getValue() : null);
    // The bar's float rating is cast to int before comparing, so 3.5 and 3 count as equal and the
    // bar is not reset.
    if ((int) bar.getRating() != stars) {
      bar.setRating(stars);
    }
  }
}

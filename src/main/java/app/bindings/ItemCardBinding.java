/*
 * Holds typed references to the views of a card item: a title, a subtitle, an icon and five
 * card/text pairs. bind resolves each required child by id in a fixed order and builds the binding
 * only when all thirteen are found. The first missing id stops the search and is reported by its
 * resource name in a NullPointerException. inflate inflates the item layout into the given parent
 * and then binds the parent itself, so getRoot returns that parent.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import di.LayoutIds;
import di.ViewIds;

import java.util.Objects;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final MaterialTextView firstText;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final MaterialTextView secondText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialCardView thirdCard;

    @NonNull
    public final MaterialTextView thirdText;

    @NonNull
    public final MaterialCardView fourthCard;

    @NonNull
    public final MaterialTextView fourthText;

    @NonNull
    public final MaterialCardView fifthCard;

    @NonNull
    public final MaterialTextView fifthText;

    /**
     * Private so that instances come only from bind, after every argument has been found.
     */
    private ItemCardBinding(@NonNull View rootView, @NonNull MaterialCardView firstCard,
            @NonNull MaterialTextView firstText, @NonNull MaterialCardView secondCard,
            @NonNull MaterialTextView secondText, @NonNull ImageView icon,
            @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText,
            @NonNull MaterialCardView thirdCard, @NonNull MaterialTextView thirdText,
            @NonNull MaterialCardView fourthCard, @NonNull MaterialTextView fourthText,
            @NonNull MaterialCardView fifthCard, @NonNull MaterialTextView fifthText) {
        this.rootView = rootView;
        this.firstCard = firstCard;
        this.firstText = firstText;
        this.secondCard = secondCard;
        this.secondText = secondText;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thirdCard = thirdCard;
        this.thirdText = thirdText;
        this.fourthCard = fourthCard;
        this.fourthText = fourthText;
        this.fifthCard = fifthCard;
        this.fifthText = fifthText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here, with a message naming the parameter, before anything is
        // inflated.
        Objects.requireNonNull(parent, "parent");
        // The two-argument LayoutInflater.inflate attaches the inflated views to parent. That is
        // why parent, not the inflated view, is searched next.
        inflater.inflate(LayoutIds.itemCard, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemCardBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Breaking out of this labeled block skips the return and falls through to the error path.
        // The checks run in declaration order, so if both firstText and icon are absent, the
        // message names firstText.
        missingId: {
            id = ViewIds.firstCard;
            // Looks the id up among the views under rootView and gets null when no such view
            // exists.
            MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard == null) {
                break missingId;
            }

            id = ViewIds.firstText;
            MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = ViewIds.secondCard;
            MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
            if (secondCard == null) {
                break missingId;
            }

            id = ViewIds.secondText;
            MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = ViewIds.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ViewIds.thirdCard;
            MaterialCardView thirdCard = ViewBindings.findChildViewById(rootView, id);
            if (thirdCard == null) {
                break missingId;
            }

            id = ViewIds.thirdText;
            MaterialTextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = ViewIds.fourthCard;
            MaterialCardView fourthCard = ViewBindings.findChildViewById(rootView, id);
            if (fourthCard == null) {
                break missingId;
            }

            id = ViewIds.fourthText;
            MaterialTextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = ViewIds.fifthCard;
            MaterialCardView fifthCard = ViewBindings.findChildViewById(rootView, id);
            if (fifthCard == null) {
                break missingId;
            }

            id = ViewIds.fifthText;
            MaterialTextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned a view.
            return new ItemCardBinding(rootView, firstCard, firstText, secondCard, secondText, icon,
                    titleText, subtitleText, thirdCard, thirdText, fourthCard, fourthText,
                    fifthCard, fifthText);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message. An
        // id with no resource entry makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

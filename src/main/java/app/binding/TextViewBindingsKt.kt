/*
 * Data-binding adapters that turn layout attributes such as resource ids, wrapped text and
 * callbacks into TextView and Material text-field calls. The three start-drawable adapters funnel
 * into setStartDrawableSized, which loads, bounds and resizes the drawable while keeping the other
 * compound drawables. The linkify adapters build a spanned string, hand the click listener to each
 * URL span and install a link movement method; the wrapped-text variants first resolve a
 * TextWrapper through TextResolver. A null resource id clears text, error, helper text or hint,
 * while an id of 0 leaves the text colour unchanged.
 */
@file:JvmName("TextViewBindingsKt")

package app.binding

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.extensions.linkify
import links.UrlClickListener
import app.text.TextResolver
import app.text.TextWrapper
import app.ui.extensions.replaceUrlSpans
import app.ui.extensions.resize
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

@BindingAdapter("imeDoneClickListener")
fun TextInputEditText.setOnEditorActionCallback(callback: (() -> Unit)?) {
    if (callback == null) {
        setOnEditorActionListener(null)
    } else {
        // The lambda's Boolean result tells the view whether the action was consumed, so returning
        // false lets default IME handling continue.
        setOnEditorActionListener { _, actionId, event -> handleEditorAction(callback, actionId, event) }
    }
}

// Fires on the go, send and done IME actions or when the enter key is released
private fun handleEditorAction(callback: () -> Unit, actionId: Int, event: KeyEvent?): Boolean {
    // The enter key counts only on ACTION_UP, so its ACTION_DOWN returns false; for example
    // IME_ACTION_NEXT with a null event also returns false and the callback is not run.
    return if (arrayOf(EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE).contains(actionId) or
        (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP)
    ) {
        callback()
        true
    } else false
}

@BindingAdapter("startDrawable")
fun setStartDrawable(view: TextView, @DrawableRes drawableResId: Int) {
    // Forwards a size of 0, so all three drawable attributes end up in the same loading and
    // resizing path.
    setStartDrawableSize(view, drawableResId, 0)
}

@BindingAdapter("startDrawableSize")
fun setStartDrawableSize(view: TextView, @DrawableRes drawableResId: Int, size: Int) {
    setStartDrawableSized(view, drawableResId, size, size)
}

@BindingAdapter(value = ["startDrawableWidth", "startDrawableHeight"])
fun setStartDrawableSized(
    view: TextView,
    @DrawableRes drawableResId: Int,
    width: Int,
    height: Int
) {
    // loadDrawable yields null for id 0 or an unresolved drawable, in which case resize is
    // skipped.
    val drawable = view.context.loadDrawable(drawableResId)?.resize(width, height)
    val drawables = view.compoundDrawablesRelative
    // compoundDrawablesRelative is ordered start, top, end, bottom; only the start slot is
    // replaced.
    val (_, drawableTop, drawableEnd, drawableBottom) = drawables
    // With no new drawable the current start drawable is kept, so an id of 0 does not clear it.
    val drawableStart = drawable ?: drawables[0]

    view.setCompoundDrawablesRelative(drawableStart, drawableTop, drawableEnd, drawableBottom)
}

private fun Context.loadDrawable(@DrawableRes drawableResId: Int): Drawable? {
    // Bounds are set to the intrinsic size because setCompoundDrawablesRelative draws using each
    // drawable's existing bounds.
    return if (drawableResId != 0) ContextCompat.getDrawable(this, drawableResId)?.apply {
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    } else null
}

@BindingAdapter("textColorRes")
fun setTextColorRes(textView: TextView, @ColorRes resId: Int) {
    if (resId != 0) {
        textView.setTextColor(ContextCompat.getColor(textView.context, resId))
    }
}

@BindingAdapter("textRes")
fun TextView.setTextRes(@StringRes resId: Int?) {
    // A null id sets the text to null, clearing it.
    text = resId?.let { context.getString(resId) }
}

@BindingAdapter("errorRes")
fun setErrorRes(textInputLayout: TextInputLayout, @StringRes resId: Int?) {
    // The enabled flag follows the id, so a null id both disables the error area and clears the
    // message.
    textInputLayout.isErrorEnabled = resId != null
    textInputLayout.error = resId?.let { textInputLayout.context.getString(resId) }
}

@BindingAdapter("helperTextRes")
fun setHelperTextRes(textInputLayout: TextInputLayout, @StringRes resId: Int?) {
    textInputLayout.isHelperTextEnabled = resId != null
    textInputLayout.helperText = resId?.let { textInputLayout.context.getString(resId) }
}

@BindingAdapter("hintRes")
fun setHintRes(textInputLayout: TextInputLayout, @StringRes resId: Int?) {
    textInputLayout.isHintEnabled = resId != null
    textInputLayout.hint = resId?.let { textInputLayout.context.getString(resId) }
}
@BindingAdapter(value = ["linkifyText", "linkifyClickListener"], requireAll = false)
fun TextView.setLinkifiedText(text: String?, clickListener: UrlClickListener?) {
    // Only web URLs are linked here; the "linkify" adapter also links email addresses.
    val spanned = text?.linkify(Linkify.WEB_URLS)?.apply {
        // Each URL span is swapped through replaceUrlSpans and receives the listener, which may be
        // null.
        replaceUrlSpans {
            setClickListener(clickListener)
        }
    }
    setText(spanned)
    // Without a listener the movement method is left as it was, so links get no tap handling from
    // this call.
    if (clickListener != null) {
        linksClickable = true
        movementMethod = LinkMovementMethod.getInstance()
    }
}

@BindingAdapter(value = ["linkifyUiText", "linkifyClickListener"], requireAll = false)
fun TextView.setLinkifiedUiText(text: TextWrapper?, clickListener: UrlClickListener?) {
    // A new TextResolver is built on every binding from the view's resources, then the
    // plain-string path is reused.
    val resolved = text?.let { TextResolver(resources).invoke(it) }
    setLinkifiedText(resolved, clickListener)
}

@BindingAdapter(value = ["linkify", "linkifyClickListener"], requireAll = false)
fun TextView.setLinkifiedTextStyled(text: String?, clickListener: UrlClickListener?) {
    val spanned = text?.linkify(Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)?.apply {
        replaceUrlSpans {
            setClickListener(clickListener)
        }
    }
    setText(spanned)
    // Unlike setLinkifiedText, the movement method is always installed, and only linksClickable
    // depends on the listener.
    linksClickable = clickListener != null
    movementMethod = LinkMovementMethod.getInstance()
}

@BindingAdapter("setUiText")
fun TextView.setUiText(text: TextWrapper?) {
    // TextResolver is used as a plain (TextWrapper) -> String function.
    val resolver: (TextWrapper) -> String = TextResolver(this.resources)
    val resolved = text?.let { resolver(it) }
    setText(resolved)
}

@BindingAdapter("android:strikeThrough")
fun TextView.setStrikeThrough(enabled: Boolean) {
    // Only the strike-through bit is set or cleared; all other paint flags are kept.
    paintFlags = if (enabled) {
        this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        this.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}

@BindingAdapter("android:text")
fun TextView.setText(value: String?) {
    // Resolves to the member TextView.setText(CharSequence), since members win over extensions, so
    // this does not call itself.
    setText(value)
}

/*
 * Passes the bound data to the ViewPager2 adapter when it is a DataBindable, and does nothing for
 * any other adapter or none.
 */
@file:JvmName("ViewPager2BindingsKt")

package app.binding

import android.annotation.SuppressLint
import androidx.databinding.BindingAdapter
import androidx.viewpager2.widget.ViewPager2

@BindingAdapter("updateViewPager")
@SuppressLint("NullableArguments")
fun <T> ViewPager2.update(data: T) {
    (this.adapter as? DataBindable<T>)?.let {
        it.setItems(data)
    }
}

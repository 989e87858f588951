package app.lifecycle

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory as TypeAdapterBuilder
import kotlin.reflect.KClass

/**
 * Infers the class from [type] and adds the type adapter to [this]. This is useful for polymorphic objects.
 * @param type the class for which the type adapter will be applied
 * @param label the label with which the type will be serialized
 */
fun <T : Any> TypeAdapterBuilder<T>.withType(type: KClass<out T>, label: String? = null): TypeAdapterBuilder<T> {
    // Without label the simple class name is the serialized label, so renaming the class changes
    // the serialized form.
    return withSubtype(type.java, label ?: type.simpleName)
}

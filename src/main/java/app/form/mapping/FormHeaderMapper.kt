/*
 * Copies a form element header's title and subtitle into a header display model.
 */
package app.form.mapping

import app.content.FormElementHeader
import app.form.item.FormElementHeaderItemModel

class FormHeaderMapper {

    fun map(element: FormElementHeader) : FormElementHeaderItemModel {
        return FormElementHeaderItemModel(element.title, element.subtitle)
    }
}

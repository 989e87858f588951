/*
 * Plain value holder for one store's id, name and postal address.
 */
package app.inquiry.form

data class InquiryStore(

        val id :String,
        val city :String,
        val name :String,
        val street :String,
        val zip :String
)

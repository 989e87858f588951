/*
 * Callbacks for progress view clicks; each defaults to doing nothing.
 */
package progress2

import links.UrlClickListener

interface ProgressViewListener : UrlClickListener {

    fun onSuccessPrimaryClick() {}
    fun onSuccessSecondaryClick() {}
    fun onErrorPrimaryClick() {}
    fun onErrorSecondaryClick() {}

}

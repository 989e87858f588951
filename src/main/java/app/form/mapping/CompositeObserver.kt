package app.form.mapping

import app.form.item.FormStepButtonItemModel
import app.form.item.InputItem
import links.UrlClickListener

/**
 * What a form step's text inputs, step button and disclaimer links report to.
 */
interface CompositeObserver : InputItem.InputListener, FormStepButtonItemModel.ButtonListener, UrlClickListener

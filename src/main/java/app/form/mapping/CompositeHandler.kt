package app.form.mapping

import app.form.item.CardSelectOptionItemModel
import app.form.item.ConsentItemItemModel
import app.form.item.ImageItemModel
import app.form.item.ListSelectAction
import app.form.item.LorraDorElementItemModel
import app.form.item.ScratchGameElementModel

/**
 * What a form step's option cards and rows, consents, images and games report their clicks to.
 */
interface CompositeHandler :
    CardSelectOptionItemModel.OptionListener,
    ListSelectAction.ListOptionListener,
    ConsentItemItemModel.ConsentItemListener,
    ImageItemModel.ImageItemListener,
    ScratchGameElementModel.ScratchGameListener,
    LorraDorElementItemModel.LorraDorListener

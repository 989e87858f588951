/*
 * Builds an info card for a store, with the store name passed as an argument to one text resource,
 * the title carrying the Expand action and the card's click carrying Dismiss.
 */
package app.store2

import app.card.CardAction
import app.text.TextWrapper
import loyalty2.FragmentLoginBinding

internal class StoreFactory {

  fun createStore(storeName: String): InfoCard<CardAction> = InfoCard(
    joinTogether = TextWrapper(FragmentLoginBinding.J, arrayOf(storeName)),
    title = InfoCard.Title(TextWrapper(FragmentLoginBinding.H), CardAction.Expand),
    doOnClick = InfoCard.Action.Click(CardAction.Dismiss),
  )
}

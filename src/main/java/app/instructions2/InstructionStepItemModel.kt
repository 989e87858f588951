/*
 * Holds one instruction step's icon, headline and description; its URL click calls are delegated
 * to the supplied listener.
 */
package app.instructions2

import app.text.TextWrapper
import links.UrlClickListener

data class InstructionStepItemModel(val icon: String, val headline: String, val description: TextWrapper, val urlClickListener: UrlClickListener) :
    InstructionStepItem(), UrlClickListener by urlClickListener

/*
 * Turns a fetched instruction into display items: its description as a text item, then one step
 * item per step in the same order.
 */
package app.instructions

import app.html.HtmlTextMapper
import app.instruction.graphql.GetInstructionQuery
import app.instructions2.InstructionTextItem
import app.instructions2.InstructionStepItem
import app.instructions2.InstructionStepItemModel
import links.UrlClickListener

class InstructionItemsMapper {

    fun mapInstructions(
        instruction: GetInstructionQuery.Instruction,
        urlClickListener: UrlClickListener,
    ): List<InstructionStepItem> {
        // With three steps, the list holds four items, and the text item always comes first.
        return buildList<InstructionStepItem> {
            add(InstructionTextItem(instruction.description))
            // Only the step description goes through HTML formatting; icon and headline pass
            // through unchanged.
            addAll(instruction.steps.map { step ->
                InstructionStepItemModel(
                    icon = step.icon,
                    headline = step.headline,
                    description = HtmlTextMapper.format(step.description),
                    urlClickListener = urlClickListener,
                )
            })
        }
    }

}

package app.inquiry7

/** An action for Item. */
public sealed class ItemAction {

    /**
     * Undo carries no id, so it is one shared object instance.
     */
    public object Undo : ItemAction()

    /** A delete item action. */
    public data class DeleteItemAction(val itemId: String) : ItemAction()

}

/*
 * Walks a focus target node and all of its descendants. For each node it calls
 * ProductBaseBinding.updateProperties with the value its c2().j() chain returns for
 * ProductBaseBinding's properties key.
 */
package app.focus;

import java.util.List;

public final class FocusTreeUtils {
    public static final void resetFocus(i2.s_2 focusTargetNode) {
        FocusTreeUtils.resetFocusRecursive(focusTargetNode);
    }

    private static final void resetFocusRecursive(i2.s_2 focusTargetNode) {
        // The node is updated before its children are visited, so updates run in pre-order from
        // the root down.
        ProductBaseBinding.updateProperties(focusTargetNode, focusTargetNode.c2().j().U(ProductBaseBinding.getPropertiesKey()));
        List<i2.s_2> children = focusTargetNode.h1(false);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            FocusTreeUtils.resetFocusRecursive(children.get(i));
        }
    }
}

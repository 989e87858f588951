/*
 * Builds a ProgressViewData from the secondary icon, title, message and a transparent-style button
 * text, leaving the other slots null. createConfig constructs a new object on every call, so no
 * two callers get the same instance from it.
 */
package app.toolbar2;

import app.modules.ErrorResources;

import di.CatchViewDrawables;

import app.text.TextWrapper;

import de.braletix.app.style.ui.progress.ProgressViewActionStyle;
import progress2.ProgressViewAction;
import progress2.ProgressViewData;

public final class SecondaryToolbarConfig {
    public static final SecondaryToolbarConfig INSTANCE = new SecondaryToolbarConfig();

    private SecondaryToolbarConfig() {
    }

    public final ProgressViewData createConfig() {
        return new ProgressViewData(
                Integer.valueOf(CatchViewDrawables.secondaryIcon),
                null,
                new TextWrapper(ErrorResources.secondaryTitle),
                new TextWrapper(ErrorResources.secondaryMessage),
                null,
                new ProgressViewAction(new TextWrapper(ErrorResources.secondaryButton), ProgressViewActionStyle.TRANSPARENT, null),
                null
        );
    }
}

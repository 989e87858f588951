/*
 * Holds one shared ProgressViewData, built once at class load from an icon, a title, a message and
 * a transparent-style action button, with the remaining slots left null. Callers read it through
 * the singleton's getConfig or through the static field directly, so every caller receives the
 * same object.
 */
package app.toolbar2;

import app.modules.ErrorResources;

import di.CatchViewDrawables;

import app.text.TextWrapper;

import de.braletix.app.style.ui.progress.ProgressViewActionStyle;
import progress2.ProgressViewAction;
import progress2.ProgressViewData;

public final class HomeToolbarConfig {

    public static final HomeToolbarConfig INSTANCE = new HomeToolbarConfig();

    public static final ProgressViewData config = new ProgressViewData(
            Integer.valueOf(CatchViewDrawables.homeIcon),
            null,
            new TextWrapper(ErrorResources.homeTitle),
            new TextWrapper(ErrorResources.homeMessage),
            null,
            new ProgressViewAction(new TextWrapper(ErrorResources.homeButton),
                    ProgressViewActionStyle.TRANSPARENT, null), null
    );

    private HomeToolbarConfig() {
    }

    public final ProgressViewData getConfig() {
        return config;
    }
}

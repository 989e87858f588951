/*
 * Supplies the alternate style id from the shared defaults together with a progress indicator
 * style, set at construction to the second level of ProgressTool's animation.
 */
package app.style.config;

import androidx.annotation.NonNull;

import de.braletix.app.style.ui.progress.ProgressTool;

public final class ProgressStyleConfig implements StyleConfig {

    private final int styleId = StyleConfig.defaults.getAlternateStyle();
    @NonNull
    private ProgressTool progressStyle = ProgressTool.Animation.INSTANCE.secondLevel();


    @Override
    public int getStyleId() {
        return styleId;
    }

    @NonNull
    public final ProgressTool getProgressStyle() {
        return progressStyle;
    }


}

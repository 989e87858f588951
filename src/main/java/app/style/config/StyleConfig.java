/*
 * Declares configs that report a style id and exposes one shared StyleDefaults holding default and
 * alternate ids copied from EmptyTagsState.
 */
package app.style.config;

import app.style.state.EmptyTagsState;

public interface StyleConfig {

    StyleDefaults defaults = StyleDefaults.instance;

    int  getStyleId();


    final class StyleDefaults {

        static final StyleDefaults instance= new StyleDefaults();

        private static final int defaultStyle =  EmptyTagsState.defaultStyle;
        private static final int alternateStyle = EmptyTagsState.alternateStyle;

        /**
         * Private, so code outside StyleConfig uses the shared instance.
         */
        private StyleDefaults() {
        }

        public final int getAlternateStyle() {
            return alternateStyle;
        }

        public final int getDefaultStyle() {
            return defaultStyle;
        }


    }
}

/*
 * Joins a URL click listener and a progress button listener into one model type.
 */
package progress;

import links.UrlClickListener;

import de.braletix.app.style.ui.progress2.ProgressView2ItemModel;

public interface ProgressButtonItemModel extends UrlClickListener, ProgressView2ItemModel.Button.ButtonListener {

}

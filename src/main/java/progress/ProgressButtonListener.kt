package progress

/** The screens' name for a listener of the progress views' links and buttons. */
typealias ProgressButtonListener = ProgressButtonItemModel

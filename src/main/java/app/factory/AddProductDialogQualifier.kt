package app.factory

import app.sharedcontent.dialog.AddProductDialogHandler
import org.koin.core.qualifier.TypeQualifier

/** The add-to-list dialog handler that the content view models share. */
val addProductDialogQualifier = TypeQualifier(AddProductDialogHandler::class)

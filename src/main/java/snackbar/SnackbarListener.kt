package snackbar

/** Hears a snackbar's action click and its dismissal, each with the data the snackbar shows. */
interface SnackbarListener<T> {
    fun onActionClick(data: T)
    fun onDismiss(data: T)
}

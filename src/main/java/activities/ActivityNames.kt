package activities

import android.app.Activity

/** True when this activity's class has the given simple name; false for no activity. */
fun Activity?.hasName(name: String): Boolean = this?.javaClass?.simpleName == name

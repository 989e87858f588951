package mystore

/** Where the my-store screen goes next. */
sealed class MyStoreNavigation {
    data object Back : MyStoreNavigation()
    data class PhoneCall(val number: String) : MyStoreNavigation()
    data class MapAddress(val address: String) : MyStoreNavigation()
    data class Url(val url: String) : MyStoreNavigation()
}

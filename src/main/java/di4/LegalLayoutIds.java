/*
 * Layout ids for the legal and licence screens, several under two or three names.
 * FRAGMENT_LEGAL_DOCUMENT, legalDocument and WEB_FRAGMENT share one layout, and ACTIVITY_LICENSE
 * and license share another. FRAGMENT_LICENSE_INFO and RECYCLER_FRAGMENT share a third, and
 * ITEM_THIRD_PARTY_LIB and TEXT_ITEM a fourth. Only legalDocumentActivity has a single name.
 */
package di4;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LegalLayoutIds {

    public static final int ACTIVITY_LICENSE = R.layout.activity_license;
    public static final int FRAGMENT_LEGAL_DOCUMENT = R.layout.fragment_legal_document;
    public static final int FRAGMENT_LICENSE_INFO = R.layout.fragment_license_info;
    public static final int ITEM_THIRD_PARTY_LIB = R.layout.item_third_party_lib;
    public static final int legalDocument = R.layout.fragment_legal_document;
    public static final int legalDocumentActivity = R.layout.activity_legal_document;
    public static final int license = R.layout.activity_license;
    public static final int RECYCLER_FRAGMENT = R.layout.fragment_license_info;
    public static final int TEXT_ITEM = R.layout.item_third_party_lib;
    public static final int WEB_FRAGMENT = R.layout.fragment_legal_document;
}

/*
 * Exposes the media screens' layout ids as constants, many of them under two or three names.
 */
package app.injection2;

import de.braletix.app.R;

/** Layout resource ids. */
public final class MediaLayoutIds {

    /**
     * ACTIVITY_MEDIA and activityMedia hold the same id.
     */
    public static final int ACTIVITY_MEDIA = R.layout.activity_media;
    public static final int activityMedia = R.layout.activity_media;
    /**
     * The gallery fragment layout is also galleryFragment and mainTabsLayout, and the PDF viewer
     * fragment is also recyclerLayout.
     */
    public static final int FRAGMENT_GALLERY = R.layout.fragment_gallery;
    public static final int FRAGMENT_PDF_VIEWER = R.layout.fragment_pdf_viewer;
    public static final int galleryFragment = R.layout.fragment_gallery;
    /**
     * ITEM_IMAGE and ITEM_PDF repeat ITEM_GALLERY_IMAGE and ITEM_GALLERY_PDF.
     */
    public static final int ITEM_GALLERY_IMAGE = R.layout.item_gallery_image;
    public static final int ITEM_GALLERY_PDF = R.layout.item_gallery_pdf;
    public static final int ITEM_IMAGE = R.layout.item_gallery_image;
    public static final int ITEM_PDF = R.layout.item_gallery_pdf;
    public static final int ITEM_PDF_VIEWER = R.layout.item_pdf_viewer;
    public static final int mainTabsLayout = R.layout.fragment_gallery;
    public static final int photoCard = R.layout.photo_card;
    public static final int recyclerLayout = R.layout.fragment_pdf_viewer;
}

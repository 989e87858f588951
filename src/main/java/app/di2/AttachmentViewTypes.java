package app.di2;

import de.braletix.app.R;

/** View types of a message's attachment list: the layout ids of the image, file and unsupported rows. */
public final class AttachmentViewTypes {

    public static final int IMAGE = R.layout.item_thread_message_expanded_image;
    public static final int PDF = R.layout.item_thread_message_expanded_file;
    public static final int UNSUPPORTED = R.layout.item_thread_message_expanded_empty;
}

package resources;

import de.braletix.app.R;

/** Raw resource ids. */
public final class RawIds {

    /** Placeholder: one second of a plain blue picture. */
    public static final int introVideo = R.raw.intro_video;
}

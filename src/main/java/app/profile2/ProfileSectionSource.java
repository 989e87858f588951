/*
 * Exposes a single ProfileSection through getSection; each implementer decides where it comes
 * from.
 */
package app.profile2;

import de.braletix.app.data.deeplink.ProfileSection;

public interface ProfileSectionSource {

    ProfileSection getSection();
}

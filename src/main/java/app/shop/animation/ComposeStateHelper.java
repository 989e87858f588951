/*
 * Returns an AnimationStateHolder that is remembered across recompositions. Inside replaceable
 * groups it reuses the composer's stored value, and it creates and stores a holder with a fresh
 * mapper only when that slot is empty.
 */
package app.shop.animation;

import androidx.compose.runtime.Composer;

public final class ComposeStateHelper {
	public static final AnimationStateHolder rememberState(Composer composer, int changed) {
		composer.startReplaceableGroup(-1459170683);
		AnimationStatusMapper mapper = new AnimationStatusMapper();
		composer.startReplaceableGroup(-492369756);
		Object remembered = composer.rememberedValue();
		// Composer's empty marker means the slot was never written, so only the first composition
		// builds the holder.
		if(remembered == Composer.Companion.getEmpty()) {
			AnimationStateHolder created = new AnimationStateHolder(mapper);
			composer.updateRememberedValue(created);
			remembered = created;
		}

		composer.endReplaceableGroup();
		AnimationStateHolder holder = (AnimationStateHolder)remembered;
		composer.endReplaceableGroup();
		return holder;
	}
}

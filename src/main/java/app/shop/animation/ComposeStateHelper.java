package app.shop.animation;

import app.compose.state.ProgressItem;

public final class ComposeStateHelper {
	public static final AnimationStateHolder rememberState(ProgressItem composer, int changed) {
		// Each startGroup is closed by an endGroup in reverse order. Unbalanced groups break the
		// composer's group structure.
		composer.startGroup(-1459170683);
		AnimationStatusMapper mapper = new AnimationStatusMapper();
		composer.startGroup(-492369756);
		Object remembered = composer.rememberedValue();
		// Only the first call creates a holder. Later calls reuse it and discard the mapper just
		// built.
		if(remembered == ProgressItem.Companion.getEmpty()) {
			AnimationStateHolder created = new AnimationStateHolder(mapper);
			composer.updateRememberedValue(created);
			remembered = created;
		}

		composer.endGroup();
		AnimationStateHolder holder = (AnimationStateHolder)remembered;
		composer.endGroup();
		return holder;
	}
}

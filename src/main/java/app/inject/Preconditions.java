/*
 * Static null checks: checkSet throws IllegalStateException naming the class,
 * checkNotNullWithMessage throws NullPointerException with the given text, and checkNotNull throws
 * NullPointerException with no message.
 */
package app.inject;

public final class Preconditions {
	public Preconditions() {
	}

	public static <T> void checkSet(T instance, Class<T> componentClass) {
		if(instance == null) {
			throw new IllegalStateException(componentClass.getCanonicalName() + " must be set");
		}
	}

	public static <T> T checkNotNull(T reference) {
		if(reference == null) {
			throw null;
		} else {
			return reference;
		}
	}

	public static <T> T checkNotNullWithMessage(T reference, String msg) {
		if(reference == null) {
			throw new NullPointerException(msg);
		} else {
			return reference;
		}
	}
}

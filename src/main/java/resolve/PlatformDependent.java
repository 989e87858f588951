/*
 * Creates one FqName for kotlin.internal.PlatformDependent when the class loads, and returns that
 * same instance on every getter call.
 */
package resolve;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class PlatformDependent {
    private static final FqName platformDependentName = new FqName("kotlin.internal.PlatformDependent");
    public static final FqName getPlatformDependentName() {
        return platformDependentName;
    }
}

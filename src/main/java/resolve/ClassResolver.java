/*
 * Looks up a class descriptor by ClassId and answers sealed-class queries: it lists the subclasses
 * of a given FqName and tests whether a given type belongs to them.
 */
package resolve;

import names.FragmentClaimIdFormBinding;
import names.FqName;
import names.ClassId;
import descriptors.ClassDescriptor;

import java.util.Collection;

public interface ClassResolver {
    ClassDescriptor resolveClass(ClassId classId);

    Collection<ClassDescriptor> findSubclasses(FqName sealedClass);
    boolean isSealedBy(FqName sealedClass, FragmentClaimIdFormBinding subclass);
}

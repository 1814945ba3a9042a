/*
 * Works on a class whose r() is F_2.SEALED: it collects the class descriptors that pass i_2.z
 * against that class and hands them, with an FqNameComparator, to P6.p_2.F0. getSealedSubclasses
 * chooses the scopes to search, and collectSealedSubclasses walks each one into a single shared
 * LinkedHashSet, so a class reached through two scopes is kept once. The class's own inner-classes
 * scope is always walked recursively. The deep flag chooses which container is searched and
 * whether that walk also recurses.
 */
package V7;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import s7.F_2;
import s7.O_2;
import s7.m0_2;

public final class SealedSubclassCollector extends u_2 {

    public final static SealedSubclassCollector INSTANCE = new SealedSubclassCollector();

    private SealedSubclassCollector() {}

    /**
     * Recursion follows class nesting. With deep set, each resolved class is descended into
     * through its I0() scope whether or not it was added, so a match nested inside a non-matching
     * class is still found.
     */
    private static final void collectSealedSubclasses(s7.e_2 classDescriptor, LinkedHashSet<s7.e_2> result, c8.k_2 scope, boolean deep) {
        for (s7.m_2 nextContributor : (Collection<s7.m_2>) c8.n_2.a_2.a(scope, c8.d_2.t, null, 2, null)) {
            if (nextContributor instanceof s7.e_2) {
                s7.e_2 nextClass = (s7.e_2) nextContributor;
                s7.e_2 resolvedClass;
                // When T() is true, the descriptor is looked up again by name in the same scope.
                // An m0_2 result is replaced by its x(), and any other non-class result drops the
                // entry.
                if (nextClass.T()) {
                    R7.f_2 name = nextClass.getName();
                    c7.m_2.e(name, "getName(...)");
                    s7.h_2 inner2 = scope.e(name, A7.d_2.WHEN_GET_ALL_DESCRIPTORS);
                    if (inner2 instanceof s7.e_2) {
                        resolvedClass = (s7.e_2) inner2;
                    } else if (inner2 instanceof m0_2) {
                        resolvedClass = ((m0_2) inner2).x();
                    } else {
                        resolvedClass = null;
                    }
                } else {
                    resolvedClass = nextClass;
                }
                if (resolvedClass != null) {
                    if (i_2.z(resolvedClass, classDescriptor)) {
                        result.add(resolvedClass);
                    }
                    if (deep) {
                        c8.k_2 innerScope = resolvedClass.I0();
                        c7.m_2.e(innerScope, "getUnsubstitutedInnerClassesScope(...)");
                        collectSealedSubclasses(classDescriptor, result, innerScope, deep);
                    }
                }
            }
        }

    }

    public Collection<s7.e_2> getSealedSubclasses(s7.e_2 sealedClass, boolean deep) {
        c7.m_2.f(sealedClass, "sealedClass");
        // A class whose r() is not F_2.SEALED gets P6.p_2.j() without any scope being searched.
        if (sealedClass.r() != F_2.SEALED) {
            return (Collection) P6.p_2.j();
        } else {
            LinkedHashSet<s7.e_2> result = new LinkedHashSet<>();
            s7.m_2 packageScope;
            if (deep) {
                // take the first element of the sequence that is an O_2, or null if there is none
                Object element = null;
                Iterator<s7.m_2> iterator = Z7.e_2.u(sealedClass).iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (next instanceof O_2) {
                        element = next;
                        break;
                    }
                }

                // This stays null when the sequence holds no O_2, and the instanceof check below
                // then skips the container search.
                packageScope = (s7.m_2) element;
            } else {
                packageScope = sealedClass.c_5();
            }

            if (packageScope instanceof O_2) {
                collectSealedSubclasses(sealedClass, result, ((O_2) packageScope).w(), deep);
            }

            c8.k_2 scope = sealedClass.I0();
            c7.m_2.e(scope, "getUnsubstitutedInnerClassesScope(...)");
            collectSealedSubclasses(sealedClass, result, scope, true);

            return (Collection) P6.p_2.F0(result, new FqNameComparator<>());
        }
    }
}

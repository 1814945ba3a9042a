/*
 * Adds declaredMemberProperties to c_2, which keeps the members from P().value.J() that pass
 * isNotExtension and are l_2 instances.
 */
@file:JvmName("c_2")

package k7

import j7.c_2
import j7.l_2
import m7.A_2
import m7.X_2

/** Properties declared directly in this class, without extension properties. */
fun <T : Any> c_2<T>.declaredMemberProperties(): Collection<l_2<T, *>> =
    (this as X_2<T>).P().value.J()
        .filter { it.isNotExtension && it is l_2<*, *> } as Collection<l_2<T, *>>

/**
 * True when L().v0() returns a non-null value.
 */
private val A_2<*>.isExtension: Boolean
    get() = L().v0() != null

private val A_2<*>.isNotExtension: Boolean
    get() = !isExtension

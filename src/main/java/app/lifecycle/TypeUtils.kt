/*
 * Returns the class's qualified name, or null for local or anonymous classes.
 */
package app.lifecycle

import kotlin.reflect.KClass

fun <T : Any> KClass<T>.canonicalNameOf(): String? {
    return this.qualifiedName
}

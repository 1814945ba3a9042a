/*
 * Open internal subclass of OrderingImpl that adds no members.
 */
package util.ordering

internal open class ComparatorBase : OrderingImpl()

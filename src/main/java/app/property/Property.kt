/*
 * Declares typed getter contracts that can also be called directly as functions.
 */
package app.property

interface Property<T, V> : BaseProperty<V>, (T) -> V {
    fun get(target: T): V

    val accessor: PropertyAccessor<T, V>

    interface PropertyAccessor<T, V> : VarargInvoker<V>, Function<V>, (T) -> V
}

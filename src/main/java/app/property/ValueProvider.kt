/*
 * Declares a value source without a target that is also callable as a function.
 */
package app.property

interface ValueProvider<V> : BaseProperty<V>, () -> V {
    fun get(): V
}

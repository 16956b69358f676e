/*
 * Declares a call operator that takes any number of untyped arguments.
 */
package app.property

interface VarargInvoker<R> {
    operator fun invoke(vararg args: Any?): R
}

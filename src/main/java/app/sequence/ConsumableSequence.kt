/*
 * Wraps a sequence so that it can hand out only one iterator; every later call throws.
 */
package app.sequence

import java.util.concurrent.atomic.AtomicReference

internal class ConsumableSequence<T>(sequence: Sequence<T>) : Sequence<T> {

    private val sequenceRef = AtomicReference(sequence)

    /**
     * getAndSet clears the reference in one atomic step, so two concurrent callers cannot both get
     * an iterator.
     */
    override fun iterator(): Iterator<T> = sequenceRef.getAndSet(null)?.iterator()
        ?: throw IllegalStateException("This sequence can be consumed only once.")
}

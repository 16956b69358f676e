/*
 * Builds sequences that can be iterated only once, and wraps each at most once.
 */
package app.sequence

/**
 * A bare iterator can be walked only once, so the sequence is constrained to a single pass.
 */
internal fun <T> asSequence(iterator: Iterator<T>): Sequence<T> = constrainOnce(Sequence { iterator })


internal fun <T> constrainOnce(sequence: Sequence<T>): Sequence<T> {
    return if (sequence is ConsumableSequence<T>) {
        sequence
    } else {
        ConsumableSequence(sequence)
    }
}

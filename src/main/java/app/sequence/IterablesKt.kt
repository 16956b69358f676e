package app.sequence

import java.util.Collections

internal fun <T> Sequence<T>.asIterable(): Iterable<T> {
    // Each iteration calls iterator() again, so a once-only sequence throws on the second pass.
    return Iterable { this.iterator() }
}

/**
 * Appends all elements of this sequence to the given [destination].
 */
internal fun <T, C : MutableCollection<in T>> Sequence<T>.toCollection(destination: C): C {
    for (element in this) destination.add(element)
    return destination
}

internal fun <T> Sequence<T>.toList(): List<T> {
    return Collections.unmodifiableList(this.toMutableList())
}

/**
 * Returns a [MutableList] filled with all elements of this sequence.
 */
internal fun <T> Sequence<T>.toMutableList(): MutableList<T> {
    return toCollection(ArrayList<T>())
}

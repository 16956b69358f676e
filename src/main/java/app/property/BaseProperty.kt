package app.property

/**
 * Common base of Property and ValueProvider: something that yields a value of type V.
 */
interface BaseProperty<out V>

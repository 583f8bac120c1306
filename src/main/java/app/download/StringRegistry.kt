/*
 * A process-wide mutable list of strings, shared by all code that uses this object.
 */
package app.download

object StringRegistry {
    val entries = mutableListOf<String>()
}

/*
 * Immutable settings bundle in which only howThisTypeIsUsed is required; every change is made
 * through a copy.
 */
package be

import od.l0_2
import xd.k_2

data class TypeUsageAttributes(
    val howThisTypeIsUsed: k_2,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val upperBoundOfTypeParameter: l0_2? = null
) {
    /**
     * Returns a copy and leaves this instance unchanged; all other fields carry over.
     */
    fun withFlexibility(flexibility: Flexibility): TypeUsageAttributes {
        return copy(flexibility = flexibility)
    }

    /**
     * The label reads JavaTypeAttributes rather than the class name, so log searches must use that
     * text.
     */
    override fun toString(): String =
        "JavaTypeAttributes(howThisTypeIsUsed=$howThisTypeIsUsed, flexibility=$flexibility, isForAnnotationParameter=$isForAnnotationParameter, upperBoundOfTypeParameter=$upperBoundOfTypeParameter)"
}

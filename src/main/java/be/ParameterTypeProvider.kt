/*
 * Deferred call to g_2.a with the type parameter, the attributes' upperBoundOfTypeParameter, and a
 * DefaultTypeProvider over the same typeConstructor.
 */
package be

import df.u0_2
import od.l0_2

internal class ParameterTypeProvider(
    private val typeParameter: l0_2,
    private val attributes: TypeUsageAttributes,
    private val typeConstructor: u0_2
) : () -> Any? {
    override fun invoke(): Any? {
        return g_2.a(
            typeParameter,
            attributes.upperBoundOfTypeParameter,
            DefaultTypeProvider(typeConstructor)
        )
    }
}

/*
 * Deferred call that passes typeConstructor.m()!!.m() to c_2.j; it throws if the first m() returns
 * null.
 */
package be

import df.u0_2
import selvarex.c_2

internal class DefaultTypeProvider(private val typeConstructor: u0_2) : () -> Any {
    override fun invoke(): Any {
        return c_2.j(typeConstructor.m()!!.m())
    }
}

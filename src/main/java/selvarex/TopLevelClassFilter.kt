/*
 * Predicate that returns true only when p0.G0().m() is an l0_2 whose b() is a k0_2; null gives
 * false.
 */
package selvarex

import df.h1_2
import od.k0_2
import od.l0_2

object ShowClassLokasi : Function1<h1_2, Boolean> {
    override fun invoke(p0: h1_2): Boolean {
        val declaration = p0.G0().m()
        return declaration != null && declaration is l0_2 && declaration.b() is k0_2
    }
}

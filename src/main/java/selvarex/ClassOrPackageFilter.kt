/*
 * Predicate that reads declaration.G0().m() and returns true only when that result is a k0_2 or an
 * l0_2.
 */
package selvarex

import df.h1_2
import od.k0_2
import od.l0_2

object ClassOrPackageFilter : Function1<h1_2, Boolean> {
    override fun invoke(declaration: h1_2): Boolean {
        val descriptor = declaration.G0().m()
        return descriptor is k0_2 || descriptor is l0_2
    }
}

/*
 * Wraps the call p1.i(p2) as a two-argument function object that also reports a name, an owner
 * built by z_2.a from t_2's class, and a fixed signature string.
 */
package protobuf

import ad.h_2
import ad.z_2
import gd.f_2
import he.i_2
import ze.t_2

// Callable reference to t_2.i, reported under the name "loadFunction".
object LoadFunctionReference : h_2(2), (t_2, i_2) -> Any? {
    override fun invoke(p1: t_2, p2: i_2): Any? = p1.i(p2)

    override fun getName(): String = "loadFunction"

    override fun getOwner(): f_2 = z_2.a(t_2::class.java)

    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
}

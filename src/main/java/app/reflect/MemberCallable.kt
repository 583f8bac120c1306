package app.reflect

import app.util.arityOf
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

/**
 * A reflected member that can be invoked with an array of arguments.
 */
interface MemberCallable<M : Member> {
    val member: M

    /**
     * Invokes the member with the given arguments and returns the result.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    /**
     * The parameter types for this member.
     */
    val parameterTypes: List<Type>

    /**
     * The return type for this member.
     */
    val returnType: Type

    // Checks that the number of arguments matches the member's arity
    object ArgumentChecker {
        /**
         * A count mismatch throws IllegalArgumentException; for arity 2 with 3 args the message is
         * "Callable expects 2 arguments, but 3 were provided." The message is built only on
         * failure.
         */
        fun <M : Member> checkArgumentCount(member: MemberCallable<out M>, args: Array<Any?>) {
            require(arityOf(member) == args.size) {
                ("Callable expects " + arityOf(member) + " arguments, but " +
                    args.size + " were provided.")
            }
        }
    }
}

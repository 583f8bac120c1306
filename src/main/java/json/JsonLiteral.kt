/*
 * A JSON primitive whose content is the body's toString text. That text is quoted on output only
 * when isString is true.
 */
package json

import json2.appendQuoted
import kotlinx.serialization.json.JsonPrimitive

@Suppress("unused")
class JsonLiteral(body: Any, override val isString: Boolean) : JsonPrimitive() {
    override val content: String = body.toString()

    override fun toString(): String = if (isString) buildString { appendQuoted(content) } else content

    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (this::class != other?.let { it::class }) return false

        other as JsonLiteral

        // JsonLiteral(1, false) equals JsonLiteral("1", false) because both contents are "1", but
        // it does not equal JsonLiteral("1", true).
        if (isString != other.isString) return false
        if (content != other.content) return false

        return true
    }
}

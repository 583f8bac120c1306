/*
 * Guards that reject any encoder or decoder that is not this package's Json type. They throw
 * IllegalStateException with the actual class in the message.
 */
package json

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object JsonChecks {
    fun requireJsonEncoder(encoder: Encoder) {
        check(encoder is JsonEncoder) {
            "This serializer can be used only with Json format." +
                    "Expected Encoder to be JsonEncoder, got ${encoder::class}"
        }
    }

    fun requireJsonDecoder(decoder: Decoder): JsonDecoder {
        // Returns the cast decoder, so callers can use Json-specific reads after the check.
        return decoder as? JsonDecoder
            ?: error(
                "This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${decoder::class}"
            )
    }
}

/*
 * Serializes JsonObject as a map from String keys to elements handled by JsonElementSerializer,
 * after checking that the encoder or decoder belongs to the Json format. The descriptor passes
 * every query on to the map descriptor except serialName. That name is fixed to the JsonObject
 * name, so formats see a map kind under its own name.
 */
package json

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

object JsonObjectSerializer : KSerializer<JsonObject> {
    private val mapSerializer = MapSerializer(
        String.serializer(),
        JsonElementSerializer
    )

    override fun deserialize(decoder: Decoder): JsonObject {
        // The returned decoder is discarded. The call only throws for non-Json decoders, before
        // any map data is read.
        JsonChecks.requireJsonDecoder(decoder)
        return JsonObject(mapSerializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        JsonChecks.requireJsonEncoder(encoder)
        // JsonObject is itself a Map<String, JsonElement>, so it goes to the map serializer as is.
        mapSerializer.serialize(encoder, value)
    }

    /**
     * Returns the single shared instance rather than a new descriptor per call.
     */
    override val descriptor: SerialDescriptor
        get() = JsonObjectDescriptor.instance

    @OptIn(ExperimentalSerializationApi::class)
    class JsonObjectDescriptor : SerialDescriptor {
        /**
         * Read from the enclosing object's mapSerializer when instance is first built.
         */
        private val delegate = mapSerializer.descriptor

        override val serialName: String
            get() = SERIAL_NAME

        override val isNullable: Boolean
            get() = delegate.isNullable

        override fun getElementIndex(name: String): Int {
            return delegate.getElementIndex(name)
        }

        override val elementsCount: Int
            get() = delegate.elementsCount

        override fun getElementName(index: Int): String {
            return delegate.getElementName(index)
        }

        override val kind: SerialKind
            get() = delegate.kind

        override fun getElementAnnotations(index: Int): List<Annotation> {
            return delegate.getElementAnnotations(index)
        }

        override val annotations: List<Annotation>
            get() = delegate.annotations

        override fun getElementDescriptor(index: Int): SerialDescriptor {
            return delegate.getElementDescriptor(index)
        }

        override val isInline: Boolean
            get() = delegate.isInline

        override fun isElementOptional(index: Int): Boolean {
            return delegate.isElementOptional(index)
        }

        companion object {
            val instance = JsonObjectDescriptor()

            private const val SERIAL_NAME: String = "kotlinx.serialization.json.JsonObject"
        }
    }
}

/*
 * Serializes a value to UTF-8 XML in memory and wraps the bytes as a request body typed
 * application/xml.
 */
package app.xmlconverter;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.IOException;
import java.io.OutputStreamWriter;

import org.simpleframework.xml.Serializer;

import retrofit2.Converter;

import okio.Buffer;

public final class XmlRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType mediaType = MediaType.parse("application/xml; charset=UTF-8");

    public final Serializer serializer;

    public XmlRequestBodyConverter(Serializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public RequestBody convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        try {
            // UTF-8 here must match the charset declared in mediaType.
            OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), "UTF-8");
            serializer.write(value, writer);
            // OutputStreamWriter buffers characters, so without this flush trailing output never
            // reaches the buffer and the body is cut short.
            writer.flush();
        } catch (RuntimeException | IOException e) {
            throw e;
        } catch (Exception e) {
            // Serializer.write declares a plain Exception, so other checked exceptions are wrapped
            // to fit the IOException signature.
            throw new RuntimeException(e);
        }
        return RequestBody.create(mediaType, buffer.readByteString());
    }
}

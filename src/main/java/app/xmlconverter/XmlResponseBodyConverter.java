/*
 * Reads an XML response body into an instance of the given class and always closes the body.
 */
package app.xmlconverter;

import okhttp3.ResponseBody;

import java.io.IOException;

import org.simpleframework.xml.Serializer;

import retrofit2.Converter;

public final class XmlResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    public final Class<T> type;
    public final Serializer serializer;
    public final boolean strict;

    public XmlResponseBodyConverter(Class<T> type, Serializer serializer, boolean strict) {
        this.type = type;
        this.serializer = serializer;
        this.strict = strict;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            // The strict flag decides whether XML elements with no matching field make the read
            // fail.
            T read = serializer.read(type, value.charStream(), strict);
            // A null result becomes an error, so convert never returns null.
            if (read == null) {
                throw new IllegalStateException("Could not deserialize body as " + type);
            }
            return read;
        } catch (RuntimeException | IOException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Closing in finally releases the body whether the read succeeds or throws.
            value.close();
        }
    }
}

/*
 * Retrofit converter factory that turns request objects into XML bodies and XML responses back
 * into objects through one shared Simple XML Serializer. Only plain Class types get converters.
 * The strict flag goes only to the response side.
 */
package app.xmlconverter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.simpleframework.xml.Serializer;

import retrofit2.Converter;
import retrofit2.Retrofit;

@Deprecated
public final class XmlConverterFactory extends Converter.Factory {

    public final Serializer serializer;
    private final boolean strict;

    public XmlConverterFactory(Serializer serializer, boolean strict) {
        this.serializer = serializer;
        this.strict = strict;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Non-Class types such as parameterized ones get no converter, and returning null lets
        // Retrofit try the next registered factory.
        if (!(type instanceof Class<?>)) {
            return null;
        }
        return new XmlRequestBodyConverter<>(serializer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!(type instanceof Class<?>)) {
            return null;
        }
        // Raw cast is unchecked, but type was just checked to be a Class.
        Class<Object> cls = (Class) type;
        return new XmlResponseBodyConverter<>(cls, serializer, strict);
    }
}

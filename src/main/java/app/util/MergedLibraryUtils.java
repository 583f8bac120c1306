package app.util;

import android.content.Context;
import android.os.Environment;

import app.downloader.DownloadExtKtKt;
import com.tech.downloader.vo.DownloadRecord;

import types.Flexibility;

import app.reflect.MemberCallable;

import jsonerrors.JsonExceptions;

import json.Json;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.internal.WriteMode;

import text.Charsets;
import text.StringSearch;
import text.Strings;

import collections.ArrayAsCollection;
import collections.ArrayIterator;
import collections.ArrayUtils;
import collections.EmptyList;

import coroutines.CoroutineScope;
import coroutines.Job;

import scopes.ContextScope;
import scopes.ScopeCoroutine;

import intrinsics.Intrinsics;

import kinds.PolymorphicKind;
import kinds.PrimitiveKind;
import kinds.SerialKind;
import kinds.StructureKind;

import helpers.CoroutineUtils;

import contexts.CoroutineContext;
import contexts.Continuation;

import polymorphic.ClassRef;
import decoding.SerializersLookup;
import strategies.DeserializationStrategy;
import strategies.SerializationStrategy;

import jobs.JobFactory;
import errors.StateFlowFactory;
import reflection.Reflection;
import modules.SerializersModule;
import descriptorutils.DescriptorUtils;
import classes.KClass;
import ranges.IntRange;
import functions.Block;

/**
 * Library internals (kotlin collections and coroutines, kotlinx-serialization, colour and UTF-8
 * helpers) that the shrinker had merged into DownloadUtilsKt. Nothing in the app calls them; they
 * stay out of the build (app/left-out.txt).
 */
public class MergedLibraryUtils {
    public static final <T> List<T> singletonListOf(T element) {
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkValue(singletonList, "singletonList(element)");
        return singletonList;
    }

    public static final <T> int lastIndexOf(List<? extends T> list) {
        Intrinsics.checkParameter(list, "<this>");
        // Returns -1 for an empty list.
        return list.size() - 1;
    }

    public static final IntRange indicesOf(Collection<?> collection) {
        Intrinsics.checkParameter(collection, "<this>");
        // An empty collection gives IntRange(0, -1), which holds no indices.
        return new IntRange(0, collection.size() - 1);
    }

    public static final CoroutineScope createScope(CoroutineContext context) {
        int companion = Job.COMPANION;
        // Adds a fresh Job only when the context has none, so every scope made here can be checked
        // and cancelled through its Job.
        if (context.get(Job.Key.INSTANCE) == null) {
            context = context.plus(JobFactory.create$default(null, 1, null));
        }
        return new ContextScope(context);
    }

    public static final boolean isScopeActive(CoroutineScope coroutineScope) {
        CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
        int companion = Job.COMPANION;
        Job job = coroutineContext.get(Job.Key.INSTANCE);
        // A scope with no Job counts as active.
        return job == null ? true : job.isActive();
    }

    public static void cancelScope(CoroutineScope coroutineScope,
                                   CancellationException cancellationException,
                                   int n) {
        CoroutineContext coroutineContext = coroutineScope.getCoroutineContext();
        int companion = Job.COMPANION;
        Job job = coroutineContext.get(Job.Key.INSTANCE);
        // Cancellation goes through the scope's Job; a scope without one throws
        // IllegalStateException instead. Scopes from createScope always have a Job.
        if (job != null) {
            job.cancel(cancellationException);
        } else {
            throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + coroutineScope).toString());
        }
    }

    public static final <R> Object runBlockingScope(
            Block<? super CoroutineScope, ? super Continuation<? super R>, ? extends Object> block,
            Continuation<? super R> completion) {
        Continuation<? super R> continuation = completion;
        // The new scope coroutine takes its context from the caller's completion.
        ScopeCoroutine scopeCoroutine = new ScopeCoroutine(completion.getContext(), continuation);
        return CoroutineUtils.startUninterceptedOrReturn(scopeCoroutine, scopeCoroutine, block);
    }

    public static final boolean isFlexible(Flexibility this_) {
        Intrinsics.checkParameter(this_, "<this>");
        // Every value other than INFLEXIBLE counts as flexible.
        return this_ != Flexibility.INFLEXIBLE;
    }

    public static final SerialDescriptor unwrapInlineDescriptor(SerialDescriptor serialDescriptor,
                                                                SerializersModule module) {
        Intrinsics.checkParameter(serialDescriptor, "<this>");
        Intrinsics.checkParameter(module, "module");
        // A contextual descriptor is resolved through the module and the result is unwrapped
        // again. With no contextual serializer registered, the contextual descriptor itself is
        // returned.
        if (Intrinsics.areEqual(serialDescriptor.getKind(), SerialKind.CONTEXTUAL.INSTANCE)) {
            KClass<?> kClassOf = DescriptorUtils.classOf(serialDescriptor);
            KSerializer<?> contextual = kClassOf == null ? null
                    : SerializersModule.getContextual$default(module, kClassOf, null, 2, null);
            SerialDescriptor descriptor = contextual == null ? null : contextual.getDescriptor();
            return descriptor == null ? serialDescriptor
                    : unwrapInlineDescriptor(descriptor, module);
        }
        // An inline descriptor is unwrapped to its single element, and that element is unwrapped again.
        return serialDescriptor.isInline()
                ? unwrapInlineDescriptor(serialDescriptor.getElementDescriptor(0), module)
                : serialDescriptor;
    }

    // Maps and lists are written as LIST unless the map key kind is primitive or enum
    public static final WriteMode selectJsonMode(Json this_,
                                                 SerialDescriptor desc) {
        Intrinsics.checkParameter(this_, "<this>");
        SerialKind kind = desc.getKind();
        WriteMode jsonMode = WriteMode.LIST;
        // Polymorphic kinds win over every other check.
        if (kind instanceof PolymorphicKind) {
            jsonMode = WriteMode.POLY_OBJ;
        } else if (Intrinsics.areEqual(kind, StructureKind.MAP.INSTANCE)) {
            // Element 0 of a map descriptor is the key; it is unwrapped first so contextual and
            // inline keys are judged by what they resolve to.
            SerialDescriptor unwrapped = unwrapInlineDescriptor(
                    desc.getElementDescriptor(0), this_.serializersModule);
            SerialKind kindUnwrapped = unwrapped.getKind();
            if (!(kindUnwrapped instanceof PrimitiveKind)
                    && !Intrinsics.areEqual(kindUnwrapped, SerialKind.ENUM.INSTANCE)) {
                // A structured key is allowed only with allowStructuredMapKeys; without it the
                // encoding fails here.
                if (!this_.configuration.allowStructuredMapKeys) {
                    throw JsonExceptions.invalidKeyKind(unwrapped);
                }
            } else {
                jsonMode = WriteMode.MAP;
            }
        } else if (!Intrinsics.areEqual(kind, StructureKind.LIST.INSTANCE)) {
            // Anything that is neither polymorphic, map nor list, such as a class, is written as
            // an object.
            jsonMode = WriteMode.OBJ;
        }
        return jsonMode;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final <T> DeserializationStrategy<? extends T> findPolymorphicSerializer(
            ClassRef<T> classRef,
            SerializersLookup lookup,
            String str) {
        DeserializationStrategy<? extends T> deserializer = lookup.getModule()
                .findPolymorphicDecoder(classRef.getKClass(), str);
        if (deserializer != null) return deserializer;
        StateFlowFactory.throwNotRegistered(str, classRef.getKClass());
        // Keeps the method from falling through if throwNotRegistered returns; throwing null
        // raises NullPointerException.
        throw null;
    }

    public static final <T> SerializationStrategy<T> findPolymorphicEncoder(
            ClassRef<T> classRef,
            Encoder encoder,
            T value) {
        SerializationStrategy<T> strategy = encoder.getSerializersModule()
                .findPolymorphicEncoder(classRef.getKClass(), value);
        if (strategy != null) return strategy;
        KClass<?> valueClass = Reflection.getOrCreateKotlinClass(value.getClass());
        KClass<T> kclass = classRef.getKClass();
        Intrinsics.checkParameter(valueClass, "subClass");
        Intrinsics.checkParameter(kclass, "baseClass");
        String simpleName = valueClass.getSimpleName();
        // The error names the runtime subclass, falling back to its string form when it has no
        // simple name, as with anonymous classes.
        StateFlowFactory.throwNotRegistered(simpleName == null ? String.valueOf(valueClass) : simpleName, kclass);
        throw null;
    }

    public static float srgbToLinear(float colorChannel) {
        // sRGB to linear for a channel in 0..1: linear segment up to 0.04045, then the 2.4 power
        // curve, so 0.5 gives about 0.214.
        return colorChannel <= 0.04045f
                ? colorChannel / 12.92f
                : (float) Math.pow((colorChannel + 0.055f) / 1.055f, 2.4f);
    }

    public static float linearToSrgb(float linearChannel) {
        // Inverse of srgbToLinear; 0.41666666 is 1/2.4, so 0.214 maps back to about 0.5.
        return linearChannel <= 0.0031308f
                ? linearChannel * 12.92f
                : (float) (1.055f * Math.pow(linearChannel, 0.41666666f) - 0.055f);
    }

    // Blends two ARGB colors, interpolating the color channels in linear space
    public static int blendColors(float ratio, int startColor, int endColor) {
        // Equal colors come back unchanged for any ratio.
        if (startColor == endColor) return startColor;

        // Alpha is kept as a plain 0..1 fraction and not converted to linear; only the colour
        // channels are.
        float startA = (startColor >> 24 & 0xff) / 255f;
        float startR = srgbToLinear((startColor >> 16 & 0xff) / 255f);
        float startG = srgbToLinear((startColor >> 8 & 0xff) / 255f);
        float startB = srgbToLinear((startColor & 0xff) / 255f);

        float endA = (endColor >> 24 & 0xff) / 255f;
        float endR = srgbToLinear((endColor >> 16 & 0xff) / 255f);
        float endG = srgbToLinear((endColor >> 8 & 0xff) / 255f);
        float endB = srgbToLinear((endColor & 0xff) / 255f);

        float blendedA = androidx.appcompat.graphics.drawable.a_2.a(endA, startA, ratio, startA);
        float blendedR = androidx.appcompat.graphics.drawable.a_2.a(endR, startR, ratio, startR);
        float blendedG = androidx.appcompat.graphics.drawable.a_2.a(endG, startG, ratio, startG);
        float blendedB = androidx.appcompat.graphics.drawable.a_2.a(endB, startB, ratio, startB);

        float finalR = linearToSrgb(blendedR) * 255f;
        float finalG = linearToSrgb(blendedG) * 255f;
        float finalB = linearToSrgb(blendedB) * 255f;

        // Each channel is rounded back to 0..255 and repacked as ARGB; full alpha sets the top
        // bit, so opaque colours are negative ints.
        return Math.round(blendedA * 255f) << 24
                | Math.round(finalR) << 16
                | Math.round(finalG) << 8
                | Math.round(finalB);
    }

    public static final int arityOf(MemberCallable<?> memberCallable) {
        Intrinsics.checkParameter(memberCallable, "$this$arity");
        return memberCallable.getParameterTypes().size();
    }

    // Returns 0 if the range is well-formed UTF-8, -1 if malformed, or the state of a sequence cut off at the end
    public static int findMalformedUtf8Index(byte[] bArr, int i, int i2) {
        int i4 = i;
        // Bytes 0..127 are ASCII and skipped without further checks.
        while (i4 < i2 && bArr[i4] >= 0) {
            i4++;
        }
        if (i4 < i2) {
            while (i4 < i2) {
                int i5 = i4 + 1;
                byte b = bArr[i4];
                if (b < 0) {
                    // Leads 0x80..0xDF. A lead as the last byte is returned itself as the cut-off
                    // state.
                    if (b < -32) {
                        if (i5 >= i2) {
                            return b;
                        }
                        // Leads below 0xC2 (overlong forms and stray continuation bytes) are
                        // rejected; the second byte must be a continuation byte 0x80..0xBF, i.e.
                        // at most -65 signed.
                        if (b >= -62) {
                            i4 = i5 + 1;
                            if (bArr[i5] <= -65) {
                                continue;
                            }
                        }
                        return -1;
                    }
                    // Leads 0xE0..0xEF need two more bytes; fewer remaining is reported as a
                    // cut-off state.
                    if (b < -16) {
                        if (i5 >= i2 - 1) {
                            return truncatedSequenceValue(bArr, i5, i2);
                        }
                        int i6 = i5 + 1;
                        byte b2 = bArr[i5];
                        // After 0xE0 the second byte must be at least 0xA0 (no overlong forms);
                        // after 0xED it must be below 0xA0, which keeps out surrogates
                        // U+D800..U+DFFF.
                        if (b2 <= -65 && (b != -32 || b2 >= -96) && (b != -19 || b2 < -96)) {
                            i4 = i6 + 1;
                            if (bArr[i6] <= -65) {
                                continue;
                            }
                        }
                        return -1;
                    }
                    // Leads 0xF0 and up need three more bytes.
                    if (i5 >= i2 - 2) {
                        return truncatedSequenceValue(bArr, i5, i2);
                    }
                    int i7 = i5 + 1;
                    int b3 = bArr[i5];
                    if (b3 > -65) {
                        return -1;
                    }
                    b3 += 112;
                    // With 112 added, this rejects 0xF0 followed by less than 0x90, 0xF4 followed
                    // by more than 0x8F, and every lead from 0xF5 up; that keeps code points in
                    // U+10000..U+10FFFF.
                    if (b3 + (b << 28) >> 30 != 0) {
                        return -1;
                    }
                    int i8 = i7 + 1;
                    if (bArr[i7] > -65) {
                        return -1;
                    }
                    i5 = i8 + 1;
                    if (bArr[i8] > -65) {
                        return -1;
                    }
                }
                i4 = i5;
            }
            return 0;
        }
        return 0;
    }

    public static int truncatedSequenceValue(byte[] byteArr, int i, int i2) {
        byte byte1 = byteArr[i - 1];
        // i is just past the lead byte, so this counts the bytes left after it: 0, 1 or 2 from the
        // shown callers.
        int i3 = i2 - i;
        if (i3 != 0) {
            if (i3 != 1) {
                if (i3 != 2) {
                    // Three or more remaining bytes would not be a cut-off sequence.
                    throw new AssertionError();
                }
                return packThreeBytes(byte1, byteArr[i], byteArr[i + 1]);
            }
            return packTwoBytes(byte1, byteArr[i]);
        } else if (byte1 <= -12) {
            return byte1;
        } else {
            return -1;
        }
    }

    public static int packThreeBytes(int byte1, int byte2, int byte3) {
        // Valid only for a lead up to 0xF4 followed by continuation bytes; the bytes are packed
        // low to high into one int.
        return (byte1 <= -12 && byte2 <= -65 && byte3 <= -65)
                ? byte1 ^ (byte2 << 8) ^ (byte3 << 16)
                : -1;
    }

    public static int packTwoBytes(int byte1, int byte2) {
        // 0xE0 then 0xA0 packs as -32 ^ (-96 << 8) = 24544.
        return (byte1 <= -12 && byte2 <= -65)
                ? byte1 ^ (byte2 << 8)
                : -1;
    }

    public static final boolean isProcessCanceledException(Throwable th) {
        // Matches by name, so this works without that class on the classpath; walking superclasses
        // also catches subclasses.
        Class cls = th.getClass();
        do {
            if (Intrinsics.areEqual(cls.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        return false;
    }

    public static boolean isValidUtf8Range(byte[] bArr, int i, int i2) {
        // Cut-off sequences at the end return a nonzero state, so they count as invalid here.
        return findMalformedUtf8Index(bArr, i, i2) == 0;
    }

    public static final <T> List<T> mutableListOfVarargs(T... elements) {
        Intrinsics.checkParameter(elements, "elements");
        // The result is always a new mutable list, even for no elements.
        return elements.length == 0
                ? new ArrayList<>()
                : new ArrayList<>(new ArrayAsCollection(elements, true));
    }

    public static final <T> List<T> listOfVarargs(T... elements) {
        Intrinsics.checkParameter(elements, "elements");
        // No elements gives the shared EmptyList instance.
        return elements.length > 0
                ? ArrayUtils.asList((T[]) elements)
                : EmptyList.INSTANCE;
    }

    public static final <T> Iterator<T> arrayIterator(T[] array) {
        Intrinsics.checkParameter(array, "array");
        return new ArrayIterator(array);
    }

    public static final <T> List<T> listOfNotNull(T t) {
        return t != null
                ? singletonListOf(t)
                : EmptyList.INSTANCE;
    }

    public static final <T> List<T> toListOrEmpty(List<? extends T> list) {
        int size = list.size();
        // Lists of two or more elements are returned as the same instance, not copied; one element
        // gives a new singleton list.
        return size != 0
                ? (size != 1 ? (List<T>) list : singletonListOf(list.get(0)))
                : EmptyList.INSTANCE;
    }
}

/*
 * Provides stateless callbacks for several interfaces: JSON value parsing, extractor creation,
 * codec scoring, star-rating decoding, DRM event dispatch, interpolation and first-frame
 * notification. The constructor discards its argument, so the seven shared instances behave
 * identically. No method reads or writes instance state, which means any instance can stand in for
 * another.
 */
package androidx.constraintlayout.core.state;

import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.util.Util;

import java.util.Map;
import java.util.regex.Pattern;

import extractor.Extractor;
import extractor.ExtractorsFactories;
import extractor.ExtractorsFactory;

import json.JsonParser;

import timed.TimedExtractor;

import util.Assertions;
import util.Consumer;
import util.ListenerSet;

public final class g_2 implements Interpolator, ListenerSet.Event, Bundleable.Creator, Consumer, ExtractorsFactory, MediaCodecUtil.ScoreProvider, HlsPlaylistTracker.a_2, JsonParser.ObjectParser {
    public static final g_2 a = new g_2(0);
    public static final g_2 c = new g_2(1);
    public static final g_2 d = new g_2(2);
    public static final g_2 e = new g_2(4);
    public static final g_2 f = new g_2(5);
    public static final g_2 g = new g_2(6);
    public static final g_2 h = new g_2(7);

    /**
     * The code is not stored, so unlike f_2 nothing here can branch on it.
     */
    public g_2(int i) {
    }

    @Override // JsonParser.ObjectParser
    public Object parse(JsonReader jsonReader) {
        return JsonParser.parseValue(jsonReader);
    }

    @Override // ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorsFactories.createExtractors(this, uri, map);
    }

    // Software decoders score highest; the raw MTK audio decoder is avoided before API 26.
    @Override // MediaCodecUtil.ScoreProvider
    public int getScore(Object obj) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) obj;
        Pattern unusedPattern = MediaCodecUtil.PROFILE_PATTERN;
        String name = codecInfo.name;
        // "OMX.google.aac.decoder" scores 1 here. "OMX.MTK.AUDIO.DECODER.RAW" scores -1 when
        // SDK_INT is 25 and 0 when it is 26. Any other name scores 0.
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        return (Util.SDK_INT < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? -1 : 0;
    }

    @Override // Consumer
    public void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.c_2.a_2) obj).a();
    }

    @Override // ExtractorsFactory
    public Extractor[] createExtractors() {
        // Returns a fresh single-element array on each call, built with the two fixed constructor
        // arguments shown.
        return new Extractor[]{new TimedExtractor(0, -9223372036854775807L)};
    }

    @Override // Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Accepts only bundles whose type field is 2. Any other value, or a missing field (read as
        // -1), fails the argument check.
        Assertions.checkArgument(bundle.getInt(StarRating.keyForField(0), -1) == 2);
        // The maximum defaults to 5 stars. A rating of -1, whether stored or missing, selects the
        // unrated constructor, so a bundle holding only the type gives StarRating(5).
        int i = bundle.getInt(StarRating.keyForField(1), 5);
        float f = bundle.getFloat(StarRating.keyForField(2), -1.0f);
        return f == -1.0f ? new StarRating(i) : new StarRating(i, f);
    }

    @Override // Interpolator
    public final float getInterpolation(float f) {
        return Transition.h(f);
    }

    @Override // ListenerSet.Event
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }
}

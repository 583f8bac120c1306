/*
 * Serves as one shared callback object for several unrelated interfaces: concatenating cursor
 * blobs, parsing JSON values, building extractors, decoding bundles, notifying player listeners,
 * continuing tasks, interpolating and reporting failures. The methods share no data, and none
 * calls another. The stored code in field a matters only in fromBundle, where 3 selects rating
 * decoding and any other code builds an e_2 from the bundle. The ready-made instances carry the
 * codes 0, 2, 3, 8 and 9.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoTimeoutException;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.l_2;
import com.google.android.exoplayer2.trackselection.e_2;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.tech.downloader.MainActivity;

import java.util.ArrayList;
import java.util.Map;

import encoding.Encoding;

import extractor.Extractor;
import extractor.ExtractorsFactories;
import extractor.ExtractorsFactory;

import flagged.FlaggedExtractor;

import json.JsonParser;

import persistence.BlobStore;
import persistence.PercentageRatingCreator;

import rating.HeartRatingCreator;

import util.Consumer;
import util.ListenerSet;

public final class f_2 implements Interpolator, BlobStore.Function, ListenerSet.Event, Bundleable.Creator, Consumer, ExtractorsFactory, JsonParser.ObjectParser, SuccessContinuation, OnFailureListener {
    /**
     * Only e, built with 3, takes the rating branch of fromBundle; c, d, f and g all take the
     * default branch.
     */
    public static final f_2 c = new f_2(0);
    public static final f_2 d = new f_2(2);
    public static final f_2 e = new f_2(3);
    public static final f_2 f = new f_2(8);
    public static final f_2 g = new f_2(9);
    /**
     * Read only by the switch in fromBundle; every other method behaves the same whatever its
     * value.
     */
    public final int a;

    public f_2(int i) {
        this.a = i;
    }

    // Concatenates the blob in the first column of every row into one array.
    @Override // BlobStore.Function
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding unusedEncoding = BlobStore.ENCODING;
        // Two passes are needed because the output array must be sized before any copying. The
        // first pass collects the chunks and sums their lengths, and the second pass copies them.
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // Iteration starts from the cursor's current position, so any rows the caller has already
        // moved past are not included.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);
            arrayList.add(blob);
            i += blob.length;
        }
        // Rows of 3 and 5 bytes give an 8-byte array, with the second chunk copied at offset 3. An
        // empty cursor gives a zero-length array.
        byte[] bytes = new byte[i];
        int offset = 0;
        for (int index = 0; index < arrayList.size(); index++) {
            byte[] chunk = (byte[]) arrayList.get(index);
            System.arraycopy(chunk, 0, bytes, offset, chunk.length);
            offset += chunk.length;
        }
        return bytes;
    }

    @Override // JsonParser.ObjectParser
    public Object parse(JsonReader jsonReader) {
        return JsonParser.parseValue(jsonReader);
    }

    @Override // ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Passes this factory to the shared helper, together with the uri and map it received.
        return ExtractorsFactories.createExtractors(this, uri, map);
    }

    @Override // Consumer
    public void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.c_2.a_2) obj).b();
    }

    @Override // ExtractorsFactory
    public Extractor[] createExtractors() {
        // A new array and a new extractor are built on each call, so callers never share extractor
        // state.
        return new Extractor[]{new FlaggedExtractor(0)};
    }

    @Override // Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        Rating rating;
        // Only code 3 decodes a Rating. Every other code, including 0, 2, 8 and 9, falls through
        // to default.
        switch (this.a) {
            case 3:
                Bundleable.Creator<Rating> unusedCreator = Rating.CREATOR;
                // The rating type is read under the base-36 string of 0, which is "0". It defaults
                // to -1, so a bundle without the key ends up in the exception branch.
                int i = bundle.getInt(Integer.toString(0, 36), -1);
                if (i == 0) {
                    int unused = HeartRating.d;
                    rating = (Rating) HeartRatingCreator.INSTANCE.fromBundle(bundle);
                } else if (i == 1) {
                    rating = (Rating) ((PercentageRatingCreator) PercentageRating.CREATOR).fromBundle(bundle);
                } else if (i == 2) {
                    // Type 2 goes to StarRating.CREATOR, whose fromBundle in g_2 checks the same
                    // type field equals 2 again.
                    rating = (Rating) ((g_2) StarRating.CREATOR).fromBundle(bundle);
                } else if (i == 3) {
                    rating = (Rating) ((b_2) ThumbRating.CREATOR).fromBundle(bundle);
                } else {
                    // Any type outside 0 to 3 is rejected here, including the missing-key default
                    // of -1.
                    throw new IllegalArgumentException(android.support.v4.media.b_2.a("Unknown RatingType: ", i));
                }
                return rating;
            default:
                e_2 unusedDefaults = e_2.A;
                return new e_2(new e_2.a_2(bundle));
        }
    }

    /**
     * Hands each listener a playback error that wraps a timeout exception, created with error code
     * 1003.
     */
    @Override // ListenerSet.Event
    public void invoke(Object obj) {
        int unused = l_2.n0;
        ((Player.Listener) obj).P(ExoPlaybackException.createForUnexpected(new ExoTimeoutException(1), 1003));
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        // The response is ignored, and a task already completed with a null result is returned.
        com.google.firebase.remoteconfig.internal.c_2.a_2 unusedResponse = (com.google.firebase.remoteconfig.internal.c_2.a_2) obj;
        return Tasks.forResult(null);
    }

    @Override // Interpolator
    public final float getInterpolation(float f) {
        return Transition.g(f);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // Forwards the failure unchanged to the activity's static handler.
        MainActivity.onDynamicLinkFailure(exc);
    }
}

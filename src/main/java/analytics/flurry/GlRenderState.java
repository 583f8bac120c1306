/*
 * Holds state in untyped fields whose contents depend on the constructor. Mode 1 allocates two
 * 16-element float arrays and a TimedQueue. Any other mode, and the Context constructor, store an
 * InstallInfo and a file path. A static helper derives a rotation about the Y axis from a view
 * matrix.
 */
package analytics.flurry;

import android.content.Context;
import android.opengl.Matrix;

import java.util.Objects;

import util.TimedQueue;

public final class GlRenderState {
    public final Object fileStreamPath;
    public Object listeners;
    public final Object matrixA;
    public boolean dirty;

    public GlRenderState(int mode) {
        if (mode != 1) {
            // any other mode sets up the install receiver file from the shared context
            this.matrixA = new InstallInfo();
            this.fileStreamPath = ContextHolder.context.getFileStreamPath(".flurryinstallreceiver.");
            Objects.toString(this.fileStreamPath);
            return;
        }
        // Only this branch sets listeners; every other construction path leaves it null.
        this.matrixA = new float[16];
        this.fileStreamPath = new float[16];
        this.listeners = new TimedQueue<>();
    }

    /**
     * Overwrites storeModelMatrix with an identity whose X/Z block holds view entries 10 and 8,
     * then scales that block to unit length so only a Y rotation remains. Example: view[8]=3 and
     * view[10]=4 give scale 5, so entries 0, 2, 8 and 10 become 0.8, 0.6, -0.6 and 0.8. If both
     * inputs are zero the scale is 0 and those entries become NaN. Both arrays need at least 16
     * elements.
     */
    public static void computeBillboardMatrix(float[] storeModelMatrix,
                                              float[] viewMatrix) {
        Matrix.setIdentityM(storeModelMatrix, 0);
        storeModelMatrix[0] = viewMatrix[10];
        storeModelMatrix[2] = viewMatrix[8];
        storeModelMatrix[8] = -viewMatrix[8];
        storeModelMatrix[10] = viewMatrix[10];
        float scaleFactor = (float) Math.sqrt(
                viewMatrix[8] * viewMatrix[8] +
                        viewMatrix[10] * viewMatrix[10]);

        storeModelMatrix[0] /= scaleFactor;
        storeModelMatrix[2] /= scaleFactor;
        storeModelMatrix[8] /= scaleFactor;
        storeModelMatrix[10] /= scaleFactor;
    }

    /**
     * Matches the non-1 branch of the int constructor, except that the path comes from the given
     * Context rather than ContextHolder.context.
     */
    public GlRenderState(Context context) {
        this.matrixA = new InstallInfo();
        this.fileStreamPath = context.getFileStreamPath(".flurryinstallreceiver.");
        Objects.toString(this.fileStreamPath);
    }
}

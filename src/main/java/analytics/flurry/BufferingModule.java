/*
 * Registers a module under the label "BufferModule" and handles each incoming Frame by passing d a
 * y0_2 task that calls n with that frame.
 */
package analytics.flurry;

import com.flurry.sdk.g1_2;
import com.flurry.sdk.k1_2;
import com.flurry.sdk.y0_2;

public final class BufferingModule extends k1_2 {
    public BufferingModule(g1_2 fc) {
        super("BufferModule", fc);
    }

    @Override
    public final void j(Frame evt) {
        this.d(new y0_2() {
            @Override
            public final void a() {
                BufferingModule.this.n(evt);
            }
        });
    }
}

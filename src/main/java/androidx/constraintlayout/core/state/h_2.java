/*
 * Holds one string, set at construction; the int argument is dropped. handle applies that string
 * to the plugin obtained from the provider, and getInterpolation passes it to Transition.f.
 */
package androidx.constraintlayout.core.state;

import components.Deferred;
import components.Provider;

import plugin.Plugin;

public final class h_2 implements Interpolator, Deferred.DeferredHandler {
    public final String a;

    public h_2(String str, int i) {
        this.a = str;
    }

    @Override // Deferred.DeferredHandler
    public final void handle(Provider provider) {
        ((Plugin) provider.get()).apply(this.a);
    }

    @Override // Interpolator
    public final float getInterpolation(float f) {
        return Transition.f(this.a, f);
    }
}

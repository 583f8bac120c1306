/*
 * Hilt base for the music service: it lazily creates one ServiceComponentManager per instance and,
 * in onCreate, injects the service's dependencies once before the framework's own setup runs.
 */
package com.tech.downloader.exoplayer;

import androidx.annotation.CallSuper;
import androidx.media.MediaBrowserServiceCompat;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import player.MusicServicesComponent;

import vb.b_2;

public abstract class Hilt_MusicServices extends MediaBrowserServiceCompat implements b_2 {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public b_2 componentManager() {
        return componentManagerInternal();
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override // vb.b_2
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    /**
     * The injected flag turns repeat calls into no-ops, so fields are injected at most once.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MusicServicesComponent) generatedComponent()).inject((MusicServices) this);
        }
    }

    @Override // android.app.Service
    @CallSuper
    public void onCreate() {
        // Injection runs before super.onCreate so injected fields are ready for any code that call
        // triggers.
        inject();
        super.onCreate();
    }

    /**
     * Double-checked locking: the volatile field gives a lock-free fast path, and the lock ensures
     * only one manager is created.
     */
    public final ServiceComponentManager componentManagerInternal() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}

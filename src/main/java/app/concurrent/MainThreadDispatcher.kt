/*
 * Common base for main-thread dispatchers that also supports delayed work.
 */
package app.concurrent

import dispatch.Delayable
import dispatch.MainDispatcherBase

sealed class MainThreadDispatcher : MainDispatcherBase(), Delayable

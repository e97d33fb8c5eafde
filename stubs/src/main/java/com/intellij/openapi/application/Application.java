// Stand-in for the host application interface: members answer plainly; com.intellij.idea.HostApplication is the start's application.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;

public interface Application extends ComponentManager {
  /** Whether the application is disposed, asked when a request on its behalf comes to run. */
  default com.intellij.openapi.util.Condition<?> getDisposed() {
    return o -> isDisposed();
  }


  /** Unit-test mode: on where the JVM runs with -Didea.is.unit.test=true (as the host's test framework sets it). */
  /** Whether the host runs without a user interface: the stand-in host has none. */
  default boolean isHeadlessEnvironment() {
    return true;
  }

  default boolean isUnitTestMode() {
    return Boolean.getBoolean("idea.is.unit.test");
  }

  /** The stand-in has no read lock: every thread may read. */
  default void assertReadAccessAllowed() {
  }

  /** Runs the action at once on the calling thread (the stand-in has no read lock). */
  default <T> T runReadAction(com.intellij.openapi.util.Computable<T> computation) {
    return computation.compute();
  }

  default void runReadAction(Runnable action) {
    action.run();
  }

  default <T, E extends Throwable> T runReadAction(com.intellij.openapi.util.ThrowableComputable<T, E> computation) throws E {
    return computation.compute();
  }

  /** Runs the task later on the event thread, after the code that posted it has returned. */
  default void invokeLater(Runnable runnable) {
    javax.swing.SwingUtilities.invokeLater(runnable);
  }

  default void invokeLater(Runnable runnable, ModalityState state) {
    invokeLater(runnable);
  }

  /** Runs the task later on the event thread unless what it is for has expired by then. */
  default void invokeLater(Runnable runnable, com.intellij.openapi.util.Condition<?> expired) {
    invokeLater(() -> {
      if (!expired.value(null)) runnable.run();
    });
  }

  default boolean isDispatchThread() {
    return false;
  }

  /** Runs the task at once on the calling thread. */
  default void invokeAndWait(Runnable runnable) {
    runnable.run();
  }

  default void invokeAndWait(Runnable runnable, ModalityState state) {
    runnable.run();
  }

  /** Runs the task on a thread of a shared pool. */
  default java.util.concurrent.Future<?> executeOnPooledThread(Runnable runnable) {
    return com.intellij.idea.HostApplication.POOL.submit(runnable);
  }

  default <T> java.util.concurrent.Future<T> executeOnPooledThread(java.util.concurrent.Callable<T> callable) {
    return com.intellij.idea.HostApplication.POOL.submit(callable);
  }

  /** The application's message bus (one for the whole stand-in). */
  default com.intellij.util.messages.MessageBus getMessageBus() {
    return com.intellij.idea.HostApplication.MESSAGE_BUS;
  }

  /** The stand-in has no read lock: the token releases nothing. */
  default AccessToken acquireReadActionLock() {
    return AccessToken.EMPTY_ACCESS_TOKEN;
  }

  /** The stand-in has no write lock: the token releases nothing. */
  default AccessToken acquireWriteActionLock(Class<?> clazz) {
    return AccessToken.EMPTY_ACCESS_TOKEN;
  }

  default void runWriteAction(Runnable action) {
    action.run();
  }

  default <T> T runWriteAction(com.intellij.openapi.util.Computable<T> computation) {
    return computation.compute();
  }

  /** Internal mode: on where the JVM runs with -Didea.is.internal=true. */
  default boolean isInternal() {
    return Boolean.getBoolean("idea.is.internal");
  }

  /** The stand-in has no write lock: writing is always allowed. */
  default void assertWriteAccessAllowed() {
  }

  /** The stand-in does not check which thread runs. */
  default void assertIsDispatchThread() {
  }
}

// Stand-in for the host's progress indicator: members answer plainly unless an implementation overrides them.
package com.intellij.openapi.progress;

/**
 * Members here default to empty bodies or fixed values, whereas in IntelliJ Platform they are
 * abstract.
 */
public interface ProgressIndicator {
  default void setText(String text) {
  }

  default String getText() {
    return null;
  }

  default void setText2(String text) {
  }

  default String getText2() {
    return null;
  }

  default void setIndeterminate(boolean indeterminate) {
  }

  default void setFraction(double fraction) {
  }

  default void cancel() {
  }

  default boolean isCanceled() {
    return false;
  }

  default void checkCanceled() throws ProcessCanceledException {
    if (isCanceled()) throw new ProcessCanceledException();
  }

  default void start() {
  }

  default void stop() {
  }

  default boolean isRunning() {
    return false;
  }

  default boolean isIndeterminate() {
    return false;
  }

  default com.intellij.openapi.application.ModalityState getModalityState() {
    return com.intellij.openapi.application.ModalityState.NON_MODAL();
  }
}

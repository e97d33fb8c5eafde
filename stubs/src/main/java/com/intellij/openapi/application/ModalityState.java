// Stand-in for the host's ModalityState: plain.
package com.intellij.openapi.application;

public class ModalityState {
  private static final ModalityState ANY = new ModalityState();
  public static final ModalityState NON_MODAL = new ModalityState();

  public static ModalityState any() {
    return ANY;
  }

  public static ModalityState defaultModalityState() {
    return NON_MODAL;
  }

  /**
   * Always non-modal, unlike the host, which follows the component's dialog.
   */
  public static ModalityState stateForComponent(java.awt.Component component) {
    return NON_MODAL;
  }

  public static ModalityState NON_MODAL() {
    return NON_MODAL;
  }
}

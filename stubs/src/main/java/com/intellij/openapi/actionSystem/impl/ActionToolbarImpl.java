// Stand-in for the host's toolbar: plain, the stand-in host shows no toolbars to update.
package com.intellij.openapi.actionSystem.impl;

public class ActionToolbarImpl {
  public static void updateAllToolbarsImmediately() {
  }
}

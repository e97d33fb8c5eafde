// Stand-in for the host's keymap manager: one empty keymap.
package com.intellij.openapi.keymap;

public class KeymapManager {
  private static final KeymapManager ourInstance = new KeymapManager();
  private final Keymap myActiveKeymap = new Keymap();

  public static KeymapManager getInstance() {
    return ourInstance;
  }

  public Keymap getActiveKeymap() {
    return myActiveKeymap;
  }
}

// Stand-in for the host's colour schemes: one scheme with a white background.
package com.intellij.openapi.editor.colors;

import java.awt.Color;

public class EditorColorsManager {
  private static final EditorColorsManager ourInstance = new EditorColorsManager();

  public static final com.intellij.util.messages.Topic<EditorColorsListener> TOPIC =
    com.intellij.util.messages.Topic.create("EditorColorsListener", EditorColorsListener.class);

  public static EditorColorsManager getInstance() {
    return ourInstance;
  }

  public EditorColorsScheme getGlobalScheme() {
    return () -> Color.WHITE;
  }
}

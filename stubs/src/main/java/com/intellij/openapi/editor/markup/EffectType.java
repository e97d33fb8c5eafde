// Stand-in for the host's kinds of text effect.
package com.intellij.openapi.editor.markup;

public enum EffectType {
  BOXED, ROUNDED_BOX, LINE_UNDERSCORE
}

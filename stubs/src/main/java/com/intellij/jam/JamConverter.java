// Stand-in for the host's JAM attribute value converter: reads a value from an attribute's text.
package com.intellij.jam;

public abstract class JamConverter<T> {
  public abstract T fromString(String s, JamStringAttributeElement<T> context);
}

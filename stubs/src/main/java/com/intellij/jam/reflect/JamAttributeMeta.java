// Stand-in for the host's JAM attribute description: the attribute's name.
package com.intellij.jam.reflect;

public class JamAttributeMeta<T> {
  private final String myName;

  protected JamAttributeMeta(String name) {
    myName = name;
  }

  public String getAttributeLink() {
    return myName;
  }

  public static JamStringAttributeMeta.Single<String> singleString(String name) {
    return new JamStringAttributeMeta.Single<>(name);
  }

  public static <T> JamStringAttributeMeta.Single<T> singleString(String name, com.intellij.jam.JamConverter<T> converter) {
    return new JamStringAttributeMeta.Single<>(name, converter);
  }

  public static JamStringAttributeMeta.Collection<String> collectionString(String name) {
    return new JamStringAttributeMeta.Collection<>(name);
  }
}

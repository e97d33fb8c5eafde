// Stand-in for the host's SoftReference: the JDK's soft reference, with a null-safe dereference.
package com.intellij.reference;

public class SoftReference<T> extends java.lang.ref.SoftReference<T> {
  public SoftReference(T referent) {
    super(referent);
  }

  public static <T> T dereference(java.lang.ref.Reference<T> reference) {
    return reference == null ? null : reference.get();
  }
}

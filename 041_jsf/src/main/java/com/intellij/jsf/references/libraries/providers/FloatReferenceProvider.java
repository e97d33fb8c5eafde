/*
 * A shared provider whose reference resolves when the trimmed value parses with Float.valueOf, so
 * "2.5" resolves and "x" does not.
 */
package com.intellij.jsf.references.libraries.providers;

/**
 * Attribute values that are float numbers.
 */
public class FloatReferenceProvider extends MultiVariantsPsiReferenceProvider {
  private static final FloatReferenceProvider INSTANCE = new FloatReferenceProvider();

  private FloatReferenceProvider() {
    super(parses(Float::valueOf));
  }

  public static FloatReferenceProvider getInstance() {
    return INSTANCE;
  }
}

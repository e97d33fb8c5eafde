/*
 * A shared provider whose reference resolves when the trimmed value parses with Long.valueOf, so
 * "7" resolves and "1.0" does not.
 */
package com.intellij.jsf.references.libraries.providers;

/**
 * Attribute values that are long numbers.
 */
public class LongReferenceProvider extends MultiVariantsPsiReferenceProvider {
  private static final LongReferenceProvider INSTANCE = new LongReferenceProvider();

  private LongReferenceProvider() {
    super(parses(Long::valueOf));
  }

  public static LongReferenceProvider getInstance() {
    return INSTANCE;
  }
}

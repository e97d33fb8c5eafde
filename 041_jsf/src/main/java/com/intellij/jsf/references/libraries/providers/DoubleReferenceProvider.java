/*
 * A shared provider whose reference resolves when the trimmed value parses with Double.valueOf, so
 * " 1.5e3 " resolves and "abc" does not.
 */
package com.intellij.jsf.references.libraries.providers;

/**
 * Attribute values that are double numbers.
 */
public class DoubleReferenceProvider extends MultiVariantsPsiReferenceProvider {
  private static final DoubleReferenceProvider INSTANCE = new DoubleReferenceProvider();

  private DoubleReferenceProvider() {
    super(parses(Double::valueOf));
  }

  public static DoubleReferenceProvider getInstance() {
    return INSTANCE;
  }
}

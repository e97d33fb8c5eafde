/*
 * A shared provider whose reference resolves when the trimmed value parses with Integer.valueOf,
 * so "42" resolves but "3000000000", beyond int range, does not.
 */
package com.intellij.jsf.references.libraries.providers;

/**
 * Attribute values that are int numbers.
 */
public class IntegerReferenceProvider extends MultiVariantsPsiReferenceProvider {
  private static final IntegerReferenceProvider INSTANCE = new IntegerReferenceProvider();

  private IntegerReferenceProvider() {
    super(parses(Integer::valueOf));
  }

  public static IntegerReferenceProvider getInstance() {
    return INSTANCE;
  }
}

/*
 * Accepts an attribute value only when it is exactly "true" or "false", through one shared
 * instance; any variants listed in the user data are ignored.
 */
package com.intellij.jsf.references.libraries.providers;

import com.intellij.util.ProcessingContext;

/**
 * Boolean attribute values: true or false.
 */
public class BooleanPsiReferenceProvider extends MultiVariantsPsiReferenceProvider {
  private static final BooleanPsiReferenceProvider INSTANCE = new BooleanPsiReferenceProvider();

  public static BooleanPsiReferenceProvider getInstance() {
    return INSTANCE;
  }

  @Override
  protected String[] getVariants(ProcessingContext context) {
    // Replaces the user-data list, so these two words are both the completion variants and the
    // only values that resolve.
    return new String[]{"true", "false"};
  }
}

// Stand-in for the host's edition verifier token handed to edition-checked classes; it grants nothing by itself.
package com.intellij.ultimate;

public class UltimateVerifier {
  private static final UltimateVerifier ourInstance = new UltimateVerifier();

  public static UltimateVerifier getInstance() {
    return ourInstance;
  }
}

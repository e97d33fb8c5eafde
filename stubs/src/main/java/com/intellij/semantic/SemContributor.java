// Stand-in for the host's semantic-element contributor (extension com.intellij.semContributor): registers element descriptions.
package com.intellij.semantic;

public abstract class SemContributor {
  public abstract void registerSemProviders(SemRegistrar registrar);
}

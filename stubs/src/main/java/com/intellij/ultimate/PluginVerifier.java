// Stand-in for the host's paid-edition plug-in verification: it always refuses (this is no paid edition, and no key passes it).
package com.intellij.ultimate;

public class PluginVerifier {
  private PluginVerifier() {
  }

  /** Refuses: throws for every verifier. */
  public static void verifyUltimatePlugin(UltimateVerifier verifier) {
    throw new IllegalStateException("Plugin verification refused: this plug-in needs the paid edition of the IDE");
  }
}

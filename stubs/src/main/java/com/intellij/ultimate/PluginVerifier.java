// Stand-in for the host's PluginVerifier: plain.
package com.intellij.ultimate;

public class PluginVerifier {
}

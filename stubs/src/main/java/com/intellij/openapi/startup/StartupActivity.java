// Stand-in for the host's StartupActivity: plain.
package com.intellij.openapi.startup;

public interface StartupActivity {
}

// Stand-in for the host's KeymapManager: plain.
package com.intellij.openapi.keymap;

public class KeymapManager {
}

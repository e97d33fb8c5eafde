// Stand-in for the host's KeymapUtil: plain.
package com.intellij.openapi.keymap;

public class KeymapUtil {
}

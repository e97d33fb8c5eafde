// Stand-in for the host's Keymap: plain.
package com.intellij.openapi.keymap;

public class Keymap {
}

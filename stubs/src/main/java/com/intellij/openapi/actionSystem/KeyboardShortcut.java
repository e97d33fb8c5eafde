// Stand-in for the host's KeyboardShortcut: plain.
package com.intellij.openapi.actionSystem;

public class KeyboardShortcut {
}

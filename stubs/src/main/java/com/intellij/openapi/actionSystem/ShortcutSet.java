// Stand-in for the host's ShortcutSet: plain.
package com.intellij.openapi.actionSystem;

public class ShortcutSet {
}

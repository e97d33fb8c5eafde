// Stand-in for the host's CustomShortcutSet: plain.
package com.intellij.openapi.actionSystem;

public class CustomShortcutSet {
}

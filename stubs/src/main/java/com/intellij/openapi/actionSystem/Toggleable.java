// Stand-in for the host's mark of an action shown as a toggle: plain.
package com.intellij.openapi.actionSystem;

public interface Toggleable {
}

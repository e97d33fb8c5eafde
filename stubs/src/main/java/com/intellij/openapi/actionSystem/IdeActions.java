// Stand-in for the host's IdeActions: plain.
package com.intellij.openapi.actionSystem;

public class IdeActions {
}

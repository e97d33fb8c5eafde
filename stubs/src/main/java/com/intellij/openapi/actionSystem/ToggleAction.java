// Stand-in for the host's ToggleAction: plain.
package com.intellij.openapi.actionSystem;

public class ToggleAction {
}

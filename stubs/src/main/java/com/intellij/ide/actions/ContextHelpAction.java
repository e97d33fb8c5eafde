// Stand-in for the host's ContextHelpAction: plain.
package com.intellij.ide.actions;

public class ContextHelpAction {
}

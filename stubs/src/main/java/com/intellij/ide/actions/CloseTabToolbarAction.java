// Stand-in for the host's CloseTabToolbarAction: plain.
package com.intellij.ide.actions;

public class CloseTabToolbarAction {
}

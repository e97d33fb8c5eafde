// Stand-in for the host's action group shown only where it has something to offer: a plain group.
package com.intellij.ide.actions;

import com.intellij.openapi.actionSystem.DefaultActionGroup;

public class NonTrivialActionGroup extends DefaultActionGroup {
}

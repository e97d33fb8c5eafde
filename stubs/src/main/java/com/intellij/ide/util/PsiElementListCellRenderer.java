// Stand-in for the host's PsiElementListCellRenderer: plain.
package com.intellij.ide.util;

public class PsiElementListCellRenderer {
}

// Stand-in for the host's PsiElementListNavigator: plain.
package com.intellij.codeInsight.daemon.impl;

public class PsiElementListNavigator {
}

// Stand-in for the host's LocalQuickFixAndIntentionActionOnPsiElement: plain.
package com.intellij.codeInspection;

public class LocalQuickFixAndIntentionActionOnPsiElement {
}

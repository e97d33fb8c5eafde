// Stand-in for the host's IntentionAction: plain.
package com.intellij.codeInsight.intention;

public class IntentionAction {
}

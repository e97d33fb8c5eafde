// Stand-in for the host's LegacyCompletionContributor: plain.
package com.intellij.codeInsight.completion;

public class LegacyCompletionContributor {
}

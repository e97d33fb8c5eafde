// Stand-in for the host's PrioritizedLookupElement: plain.
package com.intellij.codeInsight.completion;

public class PrioritizedLookupElement {
}

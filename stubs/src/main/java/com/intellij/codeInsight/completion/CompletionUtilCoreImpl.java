// Stand-in for the host's CompletionUtilCoreImpl: plain.
package com.intellij.codeInsight.completion;

public class CompletionUtilCoreImpl {
}

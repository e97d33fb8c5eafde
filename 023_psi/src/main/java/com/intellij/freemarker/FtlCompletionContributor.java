package com.intellij.freemarker;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.lookup.LookupElementBuilder;

/**
 * Completion in templates; names offered for include and import paths are plain lookup items.
 */
public class FtlCompletionContributor extends CompletionContributor {
  public static LookupElement createFileReferenceLookupItem(String name) {
    return LookupElementBuilder.create(name);
  }
}

// Stand-in for the JavaScript plug-in's processor that resolves a name over the symbol index (resolve engine not rebuilt): plain.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.search.GlobalSearchScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags every result COMPLETE, since the partial-result and match settings are ignored. Nothing
 * here sets the limiting scope, so it stays null.
 */
public class WalkUpResolveProcessor extends BaseJSSymbolProcessor {
  public enum ResolveResultTag {
    PARTIAL, COMPLETE
  }

  public static class TaggedResolveResult {
    public final ResolveResult myResult;
    private final ResolveResultTag myTag;

    public TaggedResolveResult(ResolveResult result, ResolveResultTag tag) {
      myResult = result;
      myTag = tag;
    }

    public boolean hasTag(ResolveResultTag tag) {
      return myTag == tag;
    }
  }

  private GlobalSearchScope myLimitingScope;

  public WalkUpResolveProcessor(String referenceName, String[] contextIds, PsiFile targetFile, PsiElement context, MatchMode matchMode) {
    super(referenceName, targetFile, context);
  }

  public static ResolveResult[] convertResults(List<TaggedResolveResult> results) {
    ResolveResult[] converted = new ResolveResult[results.size()];
    for (int i = 0; i < converted.length; i++) converted[i] = results.get(i).myResult;
    return converted;
  }

  public List<TaggedResolveResult> getTaggedResolveResults() {
    List<TaggedResolveResult> tagged = new ArrayList<>();
    for (ResolveResult result : getResults()) tagged.add(new TaggedResolveResult(result, ResolveResultTag.COMPLETE));
    return tagged;
  }

  public GlobalSearchScope getLimitingScope() {
    return myLimitingScope;
  }

  public void resetLimitingScope() {
    myLimitingScope = null;
  }

  public void allowPartialResults() {
  }

  public void setAddOnlyCompleteMatches(boolean addOnlyCompleteMatches) {
  }

  public void setSkipDefinitions(boolean skipDefinitions) {
  }

  public void addLocalResults(SinkResolveProcessor<ResolveResultSink> localProcessor) {
    myResults.addAll(localProcessor.getResults());
  }
}

/*
 * Parses ES6 text, runs the registered pattern-based completion contributor at the first
 * occurrence of a given string, and returns the lookup strings it adds, sorted. The test compares
 * these names for the pattern being typed, a pattern destructured straight from a literal, and a
 * property name outside any pattern.
 */
package com.intellij.lang.javascript.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Completion of the property names of a destructuring pattern, through the registered
 * pattern-based contributor.
 */
class JSDestructuringPropertyCompletionProviderTest {
  private static List<String> complete(String text, String at) {
    // The registration is chosen by implementation class name, not by a language attribute.
    // orElseThrow fails the test if the contributor is not registered.
    CompletionContributor contributor = (CompletionContributor)PluginDescriptors.of("com.intellij.completion.contributor").stream()
      .filter(r -> r.className.equals(JSPatternBasedCompletionContributor.class.getName())).findFirst().orElseThrow().instance();
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(JavaScriptSupportLoader.ECMA_SCRIPT_6, text);
    int offset = text.indexOf(at);
    CompletionResultSet result = new CompletionResultSet();
    contributor.fillCompletionVariants(new CompletionParameters(file.findElementAt(offset), file, CompletionType.BASIC, offset, 1), result);
    // Sorting makes the comparison independent of the order in which the contributor adds
    // elements.
    return result.getElements().stream().map(LookupElement::getLookupString).sorted().collect(Collectors.toList());
  }

  @Test
  void thePropertiesOfTheDestructuredValueNotYetWrittenAreOffered() {
    String text = "var o = {alpha: 1, beta: 2, gamma: 3};\nvar p = o;\nlet {alpha, b} = p;\nlet {x} = {one: 1};\nvar q = {alpha: 1};\n";
    // p is assigned from o, so o's literal supplies the candidates. alpha is already written in
    // the pattern and is left out, which leaves beta and gamma.
    assertEquals(List.of("beta", "gamma"), complete(text, "b}"));
    // When the value is a literal itself, that literal's own properties are offered.
    assertEquals(List.of("one"), complete(text, "x}"));
    // a property name elsewhere is no destructuring property
    assertEquals(List.of(), complete(text, "alpha: 1}"));
  }
}

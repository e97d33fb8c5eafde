package org.jetbrains.plugins.less.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.idea.HostProject;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import org.jetbrains.plugins.less.LessTests;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered completion contributors offer variables, mixins, named parameters and LESS keywords. */
public class LessCompletionTest {
  static List<String> complete(PsiFile file, String at) {
    PsiElement position = file.findElementAt(file.getText().indexOf(at));
    CompletionResultSet result = new CompletionResultSet();
    for (Class<?> type : List.of(LessCompletionContributor.class, LessDumbAwareCompletionContributor.class)) {
      ((CompletionContributor)LessTests.entry("com.intellij.completion.contributor", type))
        .fillCompletionVariants(new CompletionParameters(position, file, CompletionType.BASIC, 0), result);
    }
    return result.getElements().stream().map(LookupElement::getLookupString).toList();
  }

  @Test
  void variablesMixinsAndParameters(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("lib.less"), "@color: red;\n.border(@width: 1px; @style) { b: @width }\n#ns { .inner() { c: d } }");
    Files.writeString(dir.resolve("main.less"), ".a { color: @co; .bo; #ns > .in; .border(@st: 1); }");
    HostProject project = new HostProject("less", dir.toString());
    PsiFile main = PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(dir.resolve("main.less").toFile()));

    // the global variables: a mixin's arguments are seen in its body only
    assertEquals(List.of("color"), complete(main, "@co;"));
    // a mixin of the invocation's namespace: none before ".bo", "#ns" before ".in"
    // (the ruleset ".a" is a mixin too)
    assertEquals(List.of("border", "a"), complete(main, "bo;"));
    assertEquals(List.of("inner"), complete(main, "in;"));
    // the named parameters of the mixin the invocation resolves to
    List<String> parameters = complete(main, "@st");
    assertTrue(parameters.containsAll(List.of("width", "style")), parameters.toString());
  }

  @Test
  void keywordsWithoutIndexes() {
    PsiFile file = LessTests.file("@imp\n.m() { }\n.n { .m() !imp; }");
    List<String> atKeywords = complete(file, "@imp\n");
    assertTrue(atKeywords.containsAll(List.of("@import", "@media", "@import-once")), atKeywords.toString());
    assertTrue(complete(LessTests.file("@import (ref) \"x\";"), "ref").containsAll(List.of("reference", "inline", "css", "less", "optional")));
    // after '!' in a mixin invocation only "important"
    assertEquals(List.of("important"), complete(file, "imp;"));
  }
}

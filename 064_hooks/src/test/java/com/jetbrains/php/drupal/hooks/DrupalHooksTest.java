/*
 * Tests the Drupal hook support on a project rooted in a fresh temporary folder. The first test
 * writes core-like sources, takes the completion contributor registered by the 064_hooks plugin
 * and checks the names it offers in a module file as the Drupal settings change. The second checks
 * how DrupalHooksUtils derives hook names. PSI elements are hand-built anonymous subclasses that
 * override only a few accessors.
 */
package com.jetbrains.php.drupal.hooks;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.PlainPrefixMatcher;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.jetbrains.php.drupal.settings.DrupalDataService;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.parser.PhpStubElementTypes;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.elements.Function;
import com.jetbrains.php.lang.psi.elements.Method;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.*;

class DrupalHooksTest {
  @TempDir
  Path dir;

  /**
   * UserDataHolderBase supplies the user data storage; each anonymous subclass below adds only a
   * name and a project.
   */
  private abstract static class FileElement extends UserDataHolderBase implements PhpFile {
  }

  private abstract static class FunctionElement extends UserDataHolderBase implements Function {
  }

  private abstract static class MethodElement extends UserDataHolderBase implements Method {
  }

  private static PhpFile file(String name, Project project) {
    return new FileElement() {
      @Override
      public String getName() {
        return name;
      }

      @Override
      public Project getProject() {
        return project;
      }
    };
  }

  /** A function declaration of the name in the file, as the PHP parser would build it. */
  private static Function function(String name, PsiFile file, boolean method) {
    // The FUNCTION node and the function point at each other through setPsi and getNode, so the
    // identifier leaf added under the node leads back to this function; method elements get
    // neither the node nor a parent.
    CompositeElement node = new CompositeElement(PhpStubElementTypes.FUNCTION);
    Function function = method ? new MethodElement() {
      @Override
      public String getName() {
        return name;
      }

      @Override
      public PsiFile getContainingFile() {
        return file;
      }
    } : new FunctionElement() {
      @Override
      public String getName() {
        return name;
      }

      @Override
      public PsiFile getContainingFile() {
        return file;
      }

      @Override
      public PsiElement getParent() {
        return file;
      }

      @Override
      public com.intellij.lang.ASTNode getNode() {
        return node;
      }
    };
    node.setPsi(function);
    node.addChild(new LeafPsiElement(PhpTokenTypes.IDENTIFIER, name));
    return function;
  }

  private static Set<String> complete(CompletionContributor contributor, PsiFile file, String typed, int invocationCount) {
    // The completion position is the name identifier of a function declared with the typed text,
    // as when typing a new function's name in the file.
    PsiElement identifier = function(typed, file, false).getNode().getFirstChildNode().getPsi();
    CompletionResultSet result = new CompletionResultSet(new PlainPrefixMatcher(typed));
    // An invocation count of 1 stands for a single basic completion call.
    contributor.fillCompletionVariants(new CompletionParameters(identifier, file, CompletionType.BASIC, invocationCount), result);
    Set<String> names = new TreeSet<>();
    for (LookupElement element : result.getElements()) names.add(element.getLookupString());
    return names;
  }

  @Test
  void moduleFunctionNamesCompleteToHooksInvokedForTheDrupalVersion() throws IOException {
    Files.createDirectories(dir.resolve("includes"));
    // One call of each Drupal 6/7 form, giving the keys menu, cron and form_alter for versions 6
    // and 7.
    Files.writeString(dir.resolve("includes/module.inc"),
                      "<?php\nmodule_invoke_all('menu');\n$x = module_invoke($module, \"cron\", $a);\ndrupal_alter('form', $form);\n");
    // Only a Drupal 8 call, giving the key help for version 8 alone.
    Files.writeString(dir.resolve("includes/Handler.php"), "<?php\n\\Drupal::moduleHandler()->invokeAll('help', [$a]);\n");
    HostProject project = new HostProject("drupal", dir.toString());
    DrupalDataService service = DrupalDataService.getInstance(project);
    CompletionContributor contributor = (CompletionContributor)PluginDescriptors.part("064_hooks").stream()
      .filter(r -> r.kind.equals("com.intellij.completion.contributor")).findFirst().orElseThrow().instance();
    PsiFile module = file("mymod.module", project);

    // Drupal support is still off here, so nothing is offered.
    assertEquals(Set.of(), complete(contributor, module, "mymod_", 1));
    service.setEnabled(true);
    service.setVersion(7);
    // With version 7, each 6/7 hook comes prefixed by the module file's base name and an
    // underscore; help, invoked only the Drupal 8 way, is absent.
    assertEquals(Set.of("mymod_cron", "mymod_form_alter", "mymod_menu"), complete(contributor, module, "mymod_", 1));
    assertEquals(Set.of("mymod_menu"), complete(contributor, module, "mymod_m", 1));
    assertEquals(Set.of(), complete(contributor, module, "", 1));
    // Nothing is offered in mymod.php, while mymod.module got names.
    assertEquals(Set.of(), complete(contributor, file("mymod.php", project), "mymod_", 1));
    service.setVersion(8);
    assertEquals(Set.of("mymod_help"), complete(contributor, module, "mymod_", 1));
    service.setVersion(5);
    // 5 is no known version, so getVersion returns null and nothing is offered.
    assertEquals(Set.of(), complete(contributor, module, "mymod_", 1));
  }

  @Test
  void hookNamesFollowModuleAndApiFileNames() {
    HostProject project = new HostProject("names", dir.toString());
    PsiFile module = file("mymod.module", project);
    // A module function named as base name, underscore and hook gives the bare hook name.
    assertEquals("menu", DrupalHooksUtils.getPotentialHookName(function("mymod_menu", module, false)));
    assertNull(DrupalHooksUtils.getPotentialHookName(function("other_menu", module, false)));
    // The same function name in mymod.inc gives null.
    assertNull(DrupalHooksUtils.getPotentialHookName(function("mymod_menu", file("mymod.inc", project), false)));
    assertNull(DrupalHooksUtils.getPotentialHookName(module));

    PsiFile api = file("mymod.api.php", project);
    assertEquals("hook_menu", DrupalHooksUtils.getHookNameFromDocFunction(function("hook_menu", api, false)));
    // Methods give null, as do functions outside an .api.php file or without the hook_ prefix.
    assertNull(DrupalHooksUtils.getHookNameFromDocFunction(function("hook_menu", api, true)));
    assertNull(DrupalHooksUtils.getHookNameFromDocFunction(function("hook_menu", module, false)));
    assertNull(DrupalHooksUtils.getHookNameFromDocFunction(function("menu", api, false)));
    // This test's temporary folder holds no .api.php file, so no documenting function is found.
    assertNull(DrupalHooksUtils.getDescriptiveFunctionByHookName("menu", project));
  }
}

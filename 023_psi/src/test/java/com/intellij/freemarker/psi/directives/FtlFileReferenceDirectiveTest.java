package com.intellij.freemarker.psi.directives;

import com.intellij.freemarker.psi.FtlQualifiedReference;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.idea.HostProject;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class FtlFileReferenceDirectiveTest {
  /**
   * JUnit gives each test its own empty directory.
   */
  @TempDir
  Path root;
  /**
   * Created by the first template call, rooted at root, and reused by the later calls.
   */
  private HostProject project;

  /**
   * Writes text to path under root, creating parent directories, and returns the file as PSI
   * through the local file system.
   */
  private FtlFile template(String path, String text) throws IOException {
    Path file = root.resolve(path);
    Files.createDirectories(file.getParent());
    Files.writeString(file, text);
    // Templates written after this call are still found, because the lookup goes through the file
    // system each time.
    if (project == null) project = new HostProject("p", root.toString());
    return (FtlFile) PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByPath(file.toString()));
  }

  private static <T extends PsiElement> T first(PsiElement file, Class<T> aClass) {
    // First match in tree order; iterator().next() throws NoSuchElementException when there is
    // none.
    return PsiTreeUtil.findChildrenOfType(file, aClass).iterator().next();
  }

  private static String name(PsiElement file) {
    // Passes null through, so an unresolved file can be compared.
    return file == null ? null : ((PsiFile) file).getName();
  }

  @Test
  void includeAndImportPathsResolveRelativelyUpTheTreeAndFromDeclaredRoots() throws IOException {
    template("web/common.ftl", "");
    template("web/layout.ftl", "");
    template("lib/macros.ftl", "<#macro box></#macro>");
    FtlFile page = template("web/pages/page.ftl", "<#-- @ftlroot \"../../lib\" -->\n<#include \"../layout.ftl\"><#include \"*/common.ftl\">"
                                                  + "<#import \"/macros.ftl\" as m><@m.box/><#include \"*/missing.ftl\">");
    List<String> resolved = new ArrayList<>();
    for (FtlFileReferenceDirective directive : PsiTreeUtil.findChildrenOfType(page, FtlFileReferenceDirective.class)) {
      resolved.add(name(directive.resolveFile()));
    }
    // String.valueOf turns the fourth, null entry into "null", because List.of rejects null
    // elements.
    assertEquals(List.of("layout.ftl", "common.ftl", "macros.ftl", "null"), List.of(resolved.get(0), resolved.get(1), resolved.get(2), String.valueOf(resolved.get(3))));

    // The call @m.box reaches box through the namespace m of the import.
    FtlQualifiedReference macro = first(first(page, FtlMacro.class), FtlQualifiedReference.class);
    PsiElement box = macro.resolve();
    assertInstanceOf(FtlSignatureDirective.class, box);
    assertEquals("macros.ftl", box.getContainingFile().getName());
  }

  @Test
  void lastPathPartAlsoFindsLocalizedTemplates() throws IOException {
    // layout_de.txt shares the stem of the localized template but is not an .ftl file.
    template("t/layout_de.ftl", "");
    template("t/layout.ftl", "");
    Files.writeString(root.resolve("t/layout_de.txt"), "");
    FtlFile page = template("t/page.ftl", "<#include \"layout.ftl\">");
    PsiReference[] references = first(page, FtlIncludeDirective.class).getReferenceLiteral().getReferences();
    List<String> names = new ArrayList<>();
    // The literal's only reference lists the exact name first, then the localized layout_de.ftl,
    // and leaves out the .txt file.
    for (ResolveResult result : ((FtlFileReference) references[0]).multiResolve(false)) names.add(name(result.getElement()));
    assertEquals(List.of("layout.ftl", "layout_de.ftl"), names);
    // A single file is resolved to the exact name.
    assertEquals("layout.ftl", name(first(page, FtlIncludeDirective.class).resolveFile()));
  }

  @Test
  void templatesIncludingEachOtherSeeEachOthersMacrosWithoutEndlessWalk() throws IOException {
    // a and b include each other, so the macro lookup must stop even though the includes form a
    // cycle.
    template("c/b.ftl", "<#include \"a.ftl\"><#macro fromB></#macro>");
    FtlFile a = template("c/a.ftl", "<#include \"b.ftl\"><@fromB/><@none/>");
    FtlMacro[] calls = PsiTreeUtil.findChildrenOfType(a, FtlMacro.class).toArray(new FtlMacro[0]);
    assertEquals("b.ftl", calls[0].getMacroReference().resolve().getContainingFile().getName());
    // none is declared in neither file, so it resolves to null once both are searched.
    assertNull(calls[1].getMacroReference().resolve());
  }

  @Test
  void implicitTemplateDeclaresVariablesAndRootsForItsModule() throws IOException {
    template("lib/macros.ftl", "<#macro box></#macro>");
    // The implicit template declares the root ../lib and the variable app for every template, and
    // only for files named b.ftl.
    template("web/freemarker_implicit.ftl", "<#-- @ftlroot \"../lib\" -->\n<#-- @ftlvariable name=\"app\" type=\"java.lang.String\" -->"
                                            + "<#-- @ftlvariable name=\"only\" type=\"java.lang.String\" file=\"b.ftl\" -->");
    FtlFile b = template("web/b.ftl", "${only}");
    // A module whose content entry is root; a.ftl is opened after the module exists.
    Module module = ModuleManager.getInstance(project).newModule(root + "/m.iml", "JAVA_MODULE");
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByPath(root.toString()));
    // "macros.ftl" has no path to lib, so it is found only through the implicit template's root.
    FtlFile a = template("web/a.ftl", "<#import \"macros.ftl\" as m>${app}${only}");
    List<String> resolved = new ArrayList<>();
    for (FtlQualifiedReference reference : PsiTreeUtil.findChildrenOfType(a, FtlQualifiedReference.class)) {
      // Records each reference as text=resolved, such as "app=true".
      resolved.add(reference.getText() + "=" + (reference.resolve() != null));
    }
    // only is declared just for b.ftl, so it resolves there but not in a.ftl.
    assertEquals(List.of("app=true", "only=false"), resolved);
    assertNotNull(first(b, FtlQualifiedReference.class).resolve());
    assertEquals("macros.ftl", name(first(a, FtlImportDirective.class).resolveFile()));
  }
}

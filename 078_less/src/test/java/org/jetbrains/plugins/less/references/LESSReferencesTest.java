package org.jetbrains.plugins.less.references;

import com.intellij.idea.HostProject;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.css.CssString;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.LessTests;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.LESSMixinInvocation;
import org.jetbrains.plugins.less.psi.LESSVariableDeclaration;
import org.jetbrains.plugins.less.psi.impl.LESSNamespace;
import org.jetbrains.plugins.less.psi.impl.LESSVariableImpl;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered reference contributor resolves variables, mixins, namespaces and import paths. */
public class LESSReferencesTest {
  static PsiFile file(HostProject project, Path path) {
    return PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
  }

  static <T extends PsiElement> T find(PsiElement root, Class<T> kind, String text) {
    return PsiTreeUtil.findChildrenOfType(root, kind).stream().filter(e -> e.getText().equals(text)).findFirst().orElseThrow();
  }

  static ResolveResult[] resolve(PsiElement element, Class<? extends PsiReference> kind) {
    PsiReference reference = List.of(element.getReferences()).stream().filter(kind::isInstance).findFirst().orElseThrow();
    return ((PsiPolyVariantReference)reference).multiResolve(false);
  }

  @Test
  void variablesMixinsAndNamespaces(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("lib.less"), "@color: red;\n.m(@w: 1px) { width: @w; }\n#ns { .inner() { color: blue } }");
    Files.writeString(dir.resolve("main.less"), "@color: blue;\n.a { @color: green; color: @color; .m(2px); #ns > .inner(); }\n.b { color: @color; }");
    HostProject project = new HostProject("less", dir.toString());
    PsiFile main = file(project, dir.resolve("main.less"));
    PsiFile lib = file(project, dir.resolve("lib.less"));

    // the block's own declaration wins over the file's; the other file's is not imported, so only a name match
    List<LESSVariableImpl> uses = List.copyOf(PsiTreeUtil.findChildrenOfType(main, LESSVariableImpl.class)).stream()
      .filter(v -> !(v.getParent() instanceof LESSVariableDeclaration)).toList();
    ResolveResult[] inA = resolve(uses.get(0), LESSVariableReference.class);
    assertEquals(1, inA.length);
    assertEquals("@color: green", inA[0].getElement().getText());
    ResolveResult[] inB = resolve(uses.get(1), LESSVariableReference.class);
    assertEquals(1, inB.length);
    assertEquals("@color: blue", inB[0].getElement().getText());
    // a mixin's argument is seen in its body
    LESSVariableImpl w = find(lib, LESSVariableImpl.class, "@w");
    LESSVariableImpl wUse = PsiTreeUtil.findChildrenOfType(lib, LESSVariableImpl.class).stream().filter(v -> v.getText().equals("@w") && v != w).findFirst().orElseThrow();
    assertSame(w.getParent(), resolve(wUse, LESSVariableReference.class)[0].getElement());

    // mixins of a file that is not imported resolve by name only
    ResolveResult[] m = resolve(find(main, LESSMixinInvocation.class, ".m(2px)"), LESSMixinReference.class);
    assertEquals(1, m.length);
    assertFalse(m[0].isValidResult());
    assertEquals(".m", ((LESSMixin)m[0].getElement()).getFullName());
    // "#ns > .inner()": the mixin inside the namespace, and the namespace to its ruleset's id selector
    LESSMixinInvocation inner = find(main, LESSMixinInvocation.class, ".inner()");
    assertEquals("#ns", inner.getNamespace());
    assertEquals(".inner", ((LESSMixin)resolve(inner, LESSMixinReference.class)[0].getElement()).getFullName());
    assertInstanceOf(CssIdSelector.class, resolve(find(main, LESSNamespace.class, "#ns"), LESSNamespaceReference.class)[0].getElement());
  }

  @Test
  void argumentsInTheDefaultOfATopLevelMixin() {
    // "@arguments" in an argument list refers to an outer mixin's arguments; with none it resolves to nothing
    PsiFile file = LessTests.file(".m(@a; @b: @arguments) { c: @b }");
    assertEquals(0, resolve(find(file, LESSVariableImpl.class, "@arguments"), LESSVariableReference.class).length);
  }

  @Test
  void importPathsAndTheLicenceCheck(@TempDir Path dir) throws Exception {
    Files.writeString(dir.resolve("lib.less"), "@c: red;");
    Files.writeString(dir.resolve("main.less"), "@import \"lib\";\n@import (css) \"lib\";\n.a { color: @c; }");
    HostProject project = new HostProject("less", dir.toString());
    PsiFile main = file(project, dir.resolve("main.less"));
    List<CssString> paths = List.copyOf(PsiTreeUtil.findChildrenOfType(main, CssString.class));
    // ".less" may be left out, unless the import type names the extension
    PsiReference[] plain = paths.get(0).getReferences();
    assertInstanceOf(LessImportReference.class, plain[plain.length - 1]);
    assertEquals(file(project, dir.resolve("lib.less")), plain[plain.length - 1].resolve());
    PsiReference[] css = paths.get(1).getReferences();
    assertNull(css[css.length - 1].resolve());
    assertEquals("lib.less", ((LessImportReference)plain[plain.length - 1]).getFileNameToCreate());

    // with imports, the imported files come from the CSS resolve manager, which the licence check refuses
    LESSVariableImpl c = PsiTreeUtil.findChildrenOfType(main, LESSVariableImpl.class).stream().filter(v -> v.getText().equals("@c")).findFirst().orElseThrow();
    IllegalStateException refused = assertThrows(IllegalStateException.class, () -> resolve(c, LESSVariableReference.class));
    assertTrue(refused.getMessage().startsWith("Plugin verification refused"), refused.getMessage());
  }
}

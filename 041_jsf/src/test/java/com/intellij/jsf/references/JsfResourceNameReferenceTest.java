/*
 * Checks a resource-name reference against two library folders supplied by overriding
 * getLibraries. lib1 holds a.css and sub/c.css, and lib2 holds a.css and b.css. The name a.css
 * resolves once per library, and completion offers the libraries' top-level entries with each name
 * only once.
 */
package com.intellij.jsf.references;

import com.intellij.idea.HostProject;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiFileSystemItem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.jupiter.api.Assertions.*;

/** A resource name resolves to the files of that name in every library, offering each name once and the libraries' folders. */
class JsfResourceNameReferenceTest {
  @Test
  void resourceNamesResolveInEveryLibrary(@TempDir Path dir) throws Exception {
    for (String file : new String[]{"lib1/a.css", "lib1/sub/c.css", "lib2/a.css", "lib2/b.css"}) {
      Files.createDirectories(dir.resolve(file).getParent());
      Files.writeString(dir.resolve(file), "");
    }
    Path page = Files.writeString(dir.resolve("page.xml"), "<page name=\"a.css\"/>");
    PsiManager manager = PsiManager.getInstance(new HostProject("res", dir.toString()));
    XmlAttributeValue value = PsiTreeUtil.findChildOfType(manager.findFile(LocalFileSystem.getInstance().findFileByIoFile(page.toFile())), XmlAttributeValue.class);
    Set<PsiDirectory> libraries = new LinkedHashSet<>();
    // A LinkedHashSet keeps lib1 before lib2.
    for (String lib : new String[]{"lib1", "lib2"}) libraries.add(manager.findDirectory(LocalFileSystem.getInstance().findFileByIoFile(dir.resolve(lib).toFile())));
    // TextRange(1, 6) skips the opening quote of the value text and covers the five characters of
    // a.css.
    JsfResourceNameReference<XmlAttributeValue> reference = new JsfResourceNameReference<XmlAttributeValue>(value, new TextRange(1, 6), true) {
      @Override
      public Set<PsiDirectory> getLibraries() {
        return libraries;
      }
    };

    ResolveResult[] results = reference.multiResolve(false);
    assertEquals(2, results.length);
    assertTrue(Arrays.stream(results).allMatch(r -> ((PsiFileSystemItem)r.getElement()).getName().equals("a.css")));
    Set<String> variants = new TreeSet<>();
    // The names go into a TreeSet so the comparison ignores order. a.css sits in both libraries,
    // yet the array length of 3 shows it is offered once. c.css is absent because only entries
    // directly inside a library folder are offered.
    for (Object variant : reference.getVariants()) variants.add(((PsiFileSystemItem)variant).getName());
    assertEquals(Set.of("a.css", "b.css", "sub"), variants);
    assertEquals(3, reference.getVariants().length);
    // The reference is not soft, so an unresolved name counts as an error.
    assertFalse(reference.isSoft());
  }
}

/*
 * Creates CSS files in a temporary directory and marks two outputs with the task that made them
 * and, for one, its source name. It then asks the registered safe delete delegate which files it
 * handles and what it adds.
 */
package com.intellij.plugins.watcher.refactoring.safeDelete;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.plugins.watcher.util.TaskUtils;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.refactoring.safeDelete.SafeDeleteProcessorDelegate;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Safe delete of a watched source also deletes what watchers generated from it beside it. */
class GeneratedFilesSafeDeleteProcessorDelegateTest {
  @Test
  void deletingASourceOffersItsGeneratedFiles(@TempDir Path dir) throws Exception {
    SafeDeleteProcessorDelegate delegate = (SafeDeleteProcessorDelegate)PluginDescriptors.of("com.intellij.refactoring.safeDeleteProcessor").stream()
      .filter(r -> r.className.equals(GeneratedFilesSafeDeleteProcessorDelegate.class.getName())).findFirst().orElseThrow().instance();
    PsiManager psi = PsiManager.getInstance(new HostProject("generated", dir.toString()));
    PsiFile source = psi.findFile(file(dir.resolve("a.css")));
    VirtualFile minified = file(dir.resolve("a.min.css"));
    // Marks a.min.css as made by Minify from a.css, which ties it to a.css beside it.
    TaskUtils.saveCreatedTask(minified, "Minify", "a.css");
    // b.min.css gets no source name, so nothing links it to b.css.
    TaskUtils.saveCreatedTask(file(dir.resolve("b.min.css")), "Minify", null);
    PsiFile other = psi.findFile(file(dir.resolve("b.css")));

    assertTrue(delegate.handlesElement(source));
    assertFalse(delegate.handlesElement(psi.findFile(minified)), "a generated file is deleted as any other");
    assertFalse(delegate.handlesElement(other), "b.min.css was generated from a file elsewhere");
    // Copied into a list to index it; only a.min.css is added, and b.min.css is not.
    List<PsiElement> additional = List.copyOf(delegate.getAdditionalElementsToDelete(source, List.of(source), false));
    assertEquals(1, additional.size());
    assertEquals(minified, ((PsiFile)additional.get(0)).getVirtualFile());
  }

  private static VirtualFile file(Path path) throws Exception {
    // Every file gets the same CSS text; its content plays no part in the checks.
    return LocalFileSystem.getInstance().findFileByPath(Files.writeString(path, "a { color: red }\n").toString());
  }
}

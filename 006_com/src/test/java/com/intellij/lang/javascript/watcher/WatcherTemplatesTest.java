/*
 * Checks the file watcher templates the part registers for tsc and traceur, the library that
 * collects JavaScript outputs, and the TypeScript annotators that give way to an enabled tsc
 * watcher. tscTemplate returns the tsc consumer's template. The same template is added as a
 * watcher and later disabled by its name. Projects are rooted in a temporary directory, so their
 * files and settings stay apart from the default host project.
 */
package com.intellij.lang.javascript.watcher;

import com.intellij.idea.HostProject;
import com.intellij.lang.LanguageAnnotators;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.annotation.AnnotationHolder;
import com.intellij.lang.annotation.Annotator;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.TypeScriptFileType;
import com.intellij.lang.javascript.library.JSLibraryManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.plugins.watcher.config.BackgroundTaskConsumer;
import com.intellij.plugins.watcher.config.OutputFilesHandler;
import com.intellij.plugins.watcher.model.ProjectTasksOptions;
import com.intellij.plugins.watcher.model.TaskOptions;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiManager;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.tools.FilterInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** The registered watcher templates for tsc and traceur, the library of their JavaScript outputs, and the
 * TypeScript annotator that leaves a file's problems to its tsc watcher. */
class WatcherTemplatesTest {
  @TempDir
  Path dir;

  /**
   * Every file gets the same class text; only the language differs, which is what isAvailable is
   * checked against.
   */
  private static PsiFile file(com.intellij.lang.Language language) {
    return PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(language, "class A {}\n");
  }

  @Test
  void templatesOfTheRegisteredConsumers() {
    List<BackgroundTaskConsumer> consumers = Arrays.asList(BackgroundTaskConsumer.EP_NAME.getExtensions());
    // The tsc consumer is found by the TypeScript file type, and the list of extensions has to
    // contain that same instance.
    TypeScriptTaskConsumer tsc = (TypeScriptTaskConsumer)BackgroundTaskConsumer.findConsumerByFileType(TypeScriptFileType.INSTANCE);
    assertTrue(consumers.contains(tsc));
    assertTrue(tsc.isAvailable(file(JavaScriptSupportLoader.TYPESCRIPT)));
    assertFalse(tsc.isAvailable(file(JavaScriptSupportLoader.ECMA_SCRIPT_6)));
    TaskOptions ts = tsc.getOptionsTemplate();
    assertEquals("--sourcemap $FileName$", ts.getArguments());
    assertEquals("$FileDir$", ts.getWorkingDir());
    // The output names both the compiled .js file and its source map, separated by a colon.
    assertEquals("$FileNameWithoutExtension$.js:$FileNameWithoutExtension$.js.map", ts.getOutput());
    assertFalse(ts.isTrackOnlyRoot());
    // The first output filter is named tsc, and its regular expression is the consumer's own
    // pattern.
    FilterInfo filter = ts.getOutputFilters()[0];
    assertEquals("tsc", filter.getName());
    assertEquals(TypeScriptTaskConsumer.getPattern(), filter.getRegExp());
    assertTrue(tsc.getConsumeMessage().contains("Compiles .ts files into .js files"));
    // A non-null result from validate is an error message: the template names no program to run.
    assertNotNull(tsc.validate(ts), "a template without a program is not valid");

    TraceurCompilerTaskConsumer traceur = consumers.stream().filter(c -> c instanceof TraceurCompilerTaskConsumer)
      .map(c -> (TraceurCompilerTaskConsumer)c).findFirst().orElseThrow();
    assertTrue(traceur.isAvailable(file(JavaScriptSupportLoader.ECMA_SCRIPT_6)));
    // traceur accepts ECMAScript 6 files but not JavaScript 1.5 files.
    assertFalse(traceur.isAvailable(file(JavaScriptSupportLoader.JAVASCRIPT_1_5)));
    TaskOptions es6 = traceur.getOptionsTemplate();
    assertEquals("Traceur", es6.getName());
    assertEquals("--sourcemap --out out/$FilePathRelativeToProjectRoot$ $FilePathRelativeToProjectRoot$", es6.getArguments());
    assertEquals("$ProjectFileDir$", es6.getWorkingDir());
    assertEquals("out/$FilePathRelativeToProjectRoot$", es6.getOutput());
  }

  @Test
  void javaScriptOutputsGoToTheGeneratedFilesLibrary() throws Exception {
    JSOutputFilesHandler handler = (JSOutputFilesHandler)Arrays.stream(OutputFilesHandler.EP_NAME.getExtensions())
      .filter(h -> h instanceof JSOutputFilesHandler).findFirst().orElseThrow();
    HostProject project = new HostProject("watched", dir.toString());
    VirtualFile a = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("a.js"), "").toString());
    VirtualFile b = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("b.js"), "").toString());
    JSLibraryManager libraries = JSLibraryManager.getInstance(project);

    // The resolver maps only the id project to the project. No library is created here because .js
    // is not mapped to JavaScript in this setup.
    handler.handleRefresh(id -> "project".equals(id) ? project : null, a, tscTemplate(), List.of(a));
    assertNull(libraries.getLibraryByName("Generated files"), "behind the licence check .js files are not JavaScript");

    // Calling updateGeneratedLib directly creates the library. The second call leaves exactly a
    // and b as its source files.
    handler.updateGeneratedLib(project, List.of(a));
    assertEquals(Set.of(a), libraries.getLibraryByName("Generated files").getSourceFiles());
    handler.updateGeneratedLib(project, List.of(a, b));
    assertEquals(Set.of(a, b), libraries.getLibraryByName("Generated files").getSourceFiles());
  }

  @Test
  void problemsOfFilesThatAnEnabledTscWatcherCompilesAreLeftToIt() throws Exception {
    List<Annotator> annotators = LanguageAnnotators.INSTANCE.forKey(JavaScriptSupportLoader.TYPESCRIPT);
    // The watcher-based annotator comes first among the two TypeScript annotators.
    assertEquals(2, annotators.size());
    assertInstanceOf(TypeScriptFileWatcherBasedAnnotator.class, annotators.get(0));
    HostProject project = new HostProject("watched", dir.toString());
    String text = "var n: number = \"text\";\n";
    VirtualFile a = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("a.ts"), text).toString());
    PsiFile file = LanguageParserDefinitions.INSTANCE.forLanguage(JavaScriptSupportLoader.TYPESCRIPT)
      .createFile(new SingleRootFileViewProvider(PsiManager.getInstance(project), a, text));
    ProjectTasksOptions watchers = ProjectTasksOptions.getInstance(project);
    // The tsc template is added as an enabled watcher, which both annotators check before
    // reporting.
    watchers.addTask(tscTemplate(), true);

    // While the watcher is enabled, neither annotator reports the string assigned to a number.
    assertEquals(0, annotate(annotators.get(0), file), "tsc reports them");
    assertEquals(0, annotate(annotators.get(1), file), "the plain TypeScript annotator steps aside");
    // Disabling by the template's name makes the watcher-based annotator report the one type
    // problem again.
    watchers.setEnabledForTask(tscTemplate().getName(), false);
    assertEquals(1, annotate(annotators.get(0), file));
  }

  private static int annotate(Annotator annotator, PsiElement element) {
    AnnotationHolder holder = new AnnotationHolder();
    // One holder is shared by every visited element, so the size counts annotations across the
    // whole file.
    walk(annotator, element, holder);
    return holder.getAnnotations().size();
  }

  private static void walk(Annotator annotator, PsiElement element, AnnotationHolder holder) {
    annotator.annotate(element, holder);
    // Pre-order recursion over all descendants, so its depth equals the depth of the PSI tree.
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) walk(annotator, child, holder);
  }

  private static TaskOptions tscTemplate() {
    return BackgroundTaskConsumer.findConsumerByFileType(TypeScriptFileType.INSTANCE).getOptionsTemplate();
  }
}

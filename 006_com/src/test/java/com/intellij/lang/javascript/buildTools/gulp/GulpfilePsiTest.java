/*
 * Writes a fixed gulpfile to a temporary folder, parses it into JavaScript PSI, and checks two
 * consumers of its task structure: the references from dependency literals to task definitions,
 * and the run configuration producer that picks the task around the caret. gulpfile builds the PSI
 * file under a chosen file name, and at climbs from a text offset to the nearest element of a
 * wanted type. Both tests find elements by searching the GULPFILE text, so the constant and the
 * search strings must change together.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.ConfigurationFromContext;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.javascript.JavascriptParserDefinition;
import com.intellij.lang.javascript.buildTools.gulp.rc.GulpRunConfiguration;
import com.intellij.lang.javascript.buildTools.gulp.rc.GulpRunConfigurationProducer;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry;
import com.intellij.psi.util.PsiTreeUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/** Task dependencies in a gulpfile refer to their tasks; a run configuration is made for the task around the caret. */
class GulpfilePsiTest {
  /**
   * Three task calls: clean with a body, lint with no function argument, and build depending on
   * both. The first quoted 'clean' is the definition that build's dependency must resolve to,
   * because indexOf finds the earliest occurrence.
   */
  private static final String GULPFILE =
    "var gulp = require('gulp');\n" +
    "gulp.task('clean', function () {});\n" +
    "gulp.task('lint');\n" +
    "gulp.task('build', ['clean', 'lint'], function () { console.log('building'); });\n";

  @TempDir
  Path dir;

  /**
   * Writes GULPFILE to dir under the given name and parses it against that on-disk virtual file.
   * The name therefore decides whether the file is handled as a gulpfile (gulpfile.js here, app.js
   * in the second test), and the path is what the run configuration records.
   */
  private JSFile gulpfile(String name) throws Exception {
    Path path = Files.writeString(dir.resolve(name), GULPFILE);
    return (JSFile)new JavascriptParserDefinition().createFile(new SingleRootFileViewProvider(
      PsiManager.getInstance(HostProject.getDefault()), LocalFileSystem.getInstance().findFileByPath(path.toString()), GULPFILE));
  }

  /**
   * findElementAt returns the leaf token at the first occurrence of text. getParentOfType with
   * strict false accepts that leaf if it is already of the type, else walks up. For "'clean',
   * 'lint'" this lands on the clean literal inside build's dependency array, because the search
   * string occurs only there.
   */
  private static <T extends PsiElement> T at(JSFile file, String text, Class<T> type) {
    return PsiTreeUtil.getParentOfType(file.findElementAt(GULPFILE.indexOf(text)), type, false);
  }

  @Test
  void dependenciesReferToTheirTasks() throws Exception {
    JSFile file = gulpfile("gulpfile.js");
    // lint is absent because its task call has no function body, which matches the null resolve
    // below.
    assertEquals(Set.of("clean", "build"), Set.copyOf(GulpfilePsiStructure.get(file).getTasks()));

    PsiReference[] clean = ReferenceProvidersRegistry.getReferencesFromProviders(at(file, "'clean', 'lint'", JSLiteralExpression.class));
    assertEquals(1, clean.length);
    assertEquals("clean", clean[0].getCanonicalText());
    assertEquals(GULPFILE.indexOf("'clean'"), clean[0].resolve().getTextRange().getStartOffset());
    // The completion variants are the same task names that getTasks reports, so lint is not
    // offered either.
    assertEquals(Set.of("clean", "build"), Set.of(clean[0].getVariants()));
    PsiReference[] lint = ReferenceProvidersRegistry.getReferencesFromProviders(at(file, "'lint']", JSLiteralExpression.class));
    assertNull(lint[0].resolve(), "a task registered without a body is not one");
    // The 'gulp' argument of require is not a task dependency, so no provider contributes a
    // reference to it.
    assertEquals(0, ReferenceProvidersRegistry.getReferencesFromProviders(at(file, "'gulp'", JSLiteralExpression.class)).length);
  }

  @Test
  void runConfigurationForTheEnclosingTask() throws Exception {
    // The producer comes from the registrations of part 006_com, so the test also checks that it
    // is registered; findFirst takes the first runConfigurationProducer entry.
    GulpRunConfigurationProducer producer = (GulpRunConfigurationProducer)PluginDescriptors.part("006_com").stream()
      .filter(r -> r.kind.equals("com.intellij.runConfigurationProducer")).findFirst().orElseThrow().instance();
    JSFile file = gulpfile("gulpfile.js");
    // The caret is on the string inside build's function body, so the enclosing task is build.
    ConfigurationContext inBuild = new ConfigurationContext(file.findElementAt(GULPFILE.indexOf("building")));
    ConfigurationFromContext fromContext = producer.createConfigurationFromContext(inBuild);
    GulpRunConfiguration configuration = (GulpRunConfiguration)fromContext.getConfiguration();
    assertEquals(List.of("build"), configuration.getRunSettings().getTasks());
    assertEquals("build", configuration.getName());
    assertEquals(dir.resolve("gulpfile.js").toString(), configuration.getRunSettings().getGulpfilePath());
    assertTrue(producer.isConfigurationFromContext(configuration, inBuild));
    // The first clean is the clean task's own name, so the build configuration does not match that
    // context.
    assertFalse(producer.isConfigurationFromContext(configuration, new ConfigurationContext(file.findElementAt(GULPFILE.indexOf("clean")))));

    // At require, outside any task call, the producer falls back to the default task and uses the
    // whole file as the source element.
    ConfigurationFromContext outside = producer.createConfigurationFromContext(new ConfigurationContext(file.findElementAt(GULPFILE.indexOf("require"))));
    assertEquals(List.of("default"), ((GulpRunConfiguration)outside.getConfiguration()).getRunSettings().getTasks());
    assertSame(file, outside.getSourceElement());
    // A file named app.js gets no configuration even with the same content.
    assertNull(producer.createConfigurationFromContext(new ConfigurationContext(gulpfile("app.js").getFirstChild())));
  }
}

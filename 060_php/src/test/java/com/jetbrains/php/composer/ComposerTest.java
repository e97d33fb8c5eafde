/*
 * Exercises the Composer support against real files in a temporary directory. A
 * ComposerCommandExecutor subclass replaces the composer command with a generated shell script and
 * turns each callback into a text event, so the test can check the working directory,
 * output-judged success and a command that cannot start. The other tests read installed packages
 * from composer.lock, check the output classifier, and drive the settings page and the dialog
 * through their text fields, with ComposerDataService holding the stored paths.
 */
package com.jetbrains.php.composer;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.jetbrains.php.composer.addDependency.ComposerPackage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

class ComposerTest {
  @TempDir
  Path dir;

  /** Runs the command line of the given script and records what the executor reports. */
  private static class Runner extends ComposerCommandExecutor {
    /**
     * Synchronized because, as run describes, the callbacks arrive both on the task's thread and
     * on the event thread.
     */
    final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final String myScript;

    Runner(Project project, File workDir, String script) {
      // "composer.phar" is the composer path that reaches getCommand, and the work directory
      // becomes a virtual file so that the command runs there.
      super(project, new ComposerPackage("vendor/pkg"), null, LocalFileSystem.getInstance().findFileByIoFile(workDir), "composer.phar");
      myScript = script;
    }

    /** Executes the command and gives what was reported, in order of name: the task finishes on its thread, while the
     *  failure and the feedback come on the event thread, which this waits for. */
    List<String> run() throws Exception {
      execute();
      // An empty runnable sent with invokeAndWait returns only after the event thread has handled
      // everything queued before it.
      SwingUtilities.invokeAndWait(() -> {});
      // Sorting makes the result independent of thread timing: "failure …" sorts before "feedback
      // …", which sorts before "finish …", by their second letters a, e and i.
      return events.stream().sorted().toList();
    }

    @Override
    protected String getProgressTitle() {
      return "Requiring";
    }

    @Override
    protected String getActionName() {
      return "require";
    }

    @Override
    protected void provideFeedback(boolean successful, String output, ComposerPackage pack, String version) {
      // trim drops the newline that echo appends.
      events.add("feedback " + successful + " " + output.trim());
    }

    @Override
    protected void showFailureOutput(String output, boolean hasTimeout, String errorTitle, Project project) {
      events.add("failure " + errorTitle);
    }

    @Override
    protected String[] getCommand(Project project, ComposerPackage to_add, String version, String composerPath) {
      // The script gets the composer path, the action and the package as $1 to $3, so ok.sh echoes
      // "composer.phar require vendor/pkg".
      return new String[]{myScript, composerPath, getActionName(), to_add.getName()};
    }

    @Override
    protected void onFinish(boolean isSuccess) {
      events.add("finish " + isSuccess);
    }
  }

  private String script(String name, String body) throws IOException {
    Path script = dir.resolve(name);
    Files.writeString(script, "#!/bin/sh\n" + body + "\n");
    // The process starts the file directly through its shebang, so the file must be executable;
    // the assertion stops the test if the file system refuses.
    assertTrue(script.toFile().setExecutable(true));
    return script.toString();
  }

  @Test
  void commandRunsInTheWorkingDirectoryAndItsOutputDecides() throws Exception {
    HostProject project = new HostProject("composer", dir.toString());
    // $(basename $(pwd)) prints the last segment of the directory the command ran in, so the
    // expected text proves that it ran in dir.
    Runner ok = new Runner(project, dir.toFile(), script("ok.sh", "echo \"$@\" in $(basename $(pwd))"));
    assertEquals(List.of("feedback true composer.phar require vendor/pkg in " + dir.getFileName(), "finish true"), ok.run());

    // echo leaves exit status 0, so the failure can come only from the message printed to stderr,
    // which also reaches the feedback text.
    Runner failed = new Runner(project, dir.toFile(), script("fail.sh", "echo 'Installation failed, reverting ./composer.json' >&2"));
    assertEquals(List.of("failure Failed to require vendor/pkg version *",
                         "feedback false Installation failed, reverting ./composer.json", "finish false"), failed.run());

    // A path to no file means the command cannot start; the middle event holds an error text that
    // is not pinned, so only the first and third events are checked.
    Runner missing = new Runner(project, dir.toFile(), dir.resolve("no-such-composer").toString());
    List<String> events = missing.run();
    assertEquals("failure Failed to require vendor/pkg version *", events.get(0));
    assertEquals("finish false", events.get(2));
  }

  @Test
  void installationOutputChecks() {
    assertTrue(ComposerUtils.checkInstallationOutput("Package operations: 1 install, 0 updates\n  - Installing a/b (1.0)"));
    assertFalse(ComposerUtils.checkInstallationOutput("Installation failed, reverting ./composer.json to its original content."));
    assertFalse(ComposerUtils.checkInstallationOutput("\n  [RuntimeException]\n  could not write"));
  }

  @Test
  void installedPackagesComeFromTheLockBesideTheConfig() throws IOException {
    HostProject project = new HostProject("lock", dir.toString());
    ComposerDataService service = ComposerDataService.getInstance(project);
    // No config path has been set yet, so there is no lock to read.
    assertTrue(ComposerConfigUtils.getInstalledPackages(project).isEmpty());

    Files.writeString(dir.resolve("composer.json"), "{}");
    service.setConfigPath(dir.resolve("composer.json").toString());
    assertTrue(ComposerConfigUtils.getInstalledPackages(project).isEmpty());

    // c/d has no version and is left out, so two of the three entries come back, in file order.
    Files.writeString(dir.resolve("composer.lock"), "{\"packages\": [{\"name\": \"a/b\", \"version\": \"1.2.0\"}, " +
                                                    "{\"name\": \"c/d\"}, {\"name\": \"e/f\", \"version\": \"v2.0\"}]}");
    List<String> found = new ArrayList<>();
    for (InstalledPackageData data : ComposerConfigUtils.getInstalledPackages(project)) found.add(data.getName() + " " + data.getVersion());
    assertEquals(List.of("a/b 1.2.0", "e/f v2.0"), found);

    // A cut-off lock gives an empty result rather than an exception.
    Files.writeString(dir.resolve("composer.lock"), "{\"packages\": [");
    assertTrue(ComposerConfigUtils.getInstalledPackages(project).isEmpty());
  }

  /**
   * Depth-first, in component order; the tests take the first field found as the phar path and the
   * second as the config path.
   */
  private static List<JTextField> fields(Container container, List<JTextField> result) {
    for (Component c : container.getComponents()) {
      if (c instanceof JTextField) result.add((JTextField)c);
      else if (c instanceof Container) fields((Container)c, result);
    }
    return result;
  }

  @Test
  void settingsPageEditsTheServiceAndTellsTheListeners() throws Exception {
    HostProject project = new HostProject("settings", dir.toString());
    // The settings page is found through its projectConfigurable registration in the 060_php
    // descriptors and is created for this project.
    Registration entry = PluginDescriptors.part("060_php").stream()
      .filter(r -> r.kind.equals("com.intellij.projectConfigurable")).findFirst().orElseThrow();
    ComposerConfigurable configurable = (ComposerConfigurable)entry.instance(project);
    assertEquals("reference.webide.settings.project.settings.php.composer", configurable.getId());
    ComposerDataService service = ComposerDataService.getInstance(project);
    List<String> changes = new ArrayList<>();
    service.addConfigListener((configPathChanged, libraryStatusChanged) -> changes.add(configPathChanged + " " + libraryStatusChanged));

    List<JTextField> fields = fields(configurable.createComponent(), new ArrayList<>());
    // reset copies the service's values into the fields, so nothing counts as modified yet.
    configurable.reset();
    assertFalse(configurable.isModified());
    String phar = Files.writeString(dir.resolve("composer.phar"), "").toString();
    fields.get(0).setText(phar);
    fields.get(1).setText(dir.resolve("composer.json").toString());
    assertTrue(configurable.isModified());
    configurable.apply();
    assertEquals(phar, service.getPharPath());
    assertEquals(dir.resolve("composer.json").toString(), service.getConfigPath());
    assertTrue(service.isPharWellConfigured());
    // One notification: the config path changed (true) and the library status did not (false).
    assertEquals(List.of("true false"), changes);
    // Applying again without edits must not notify.
    configurable.apply();
    assertEquals(1, changes.size());
  }

  @Test
  void dialogAllowsOkOnlyForAnExistingComposerPhar() throws IOException {
    HostProject project = new HostProject("dialog", dir.toString());
    ComposerDataService service = ComposerDataService.getInstance(project);
    ComposerConfigurationDialog dialog = new ComposerConfigurationDialog(project, service, false);
    assertFalse(dialog.isOKActionEnabled());
    List<JTextField> fields = fields(dialog.$$$getRootComponent$$$(), new ArrayList<>());
    // A path to a file that does not exist keeps OK off; the existing file below turns it on.
    fields.get(0).setText(dir.resolve("missing.phar").toString());
    assertFalse(dialog.isOKActionEnabled());
    String phar = Files.writeString(dir.resolve("composer.phar"), "").toString();
    fields.get(0).setText(phar);
    assertTrue(dialog.isOKActionEnabled());
    dialog.doOKAction();
    assertEquals(phar, service.getPharPath());
  }
}

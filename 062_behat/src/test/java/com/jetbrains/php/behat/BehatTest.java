/*
 * Runs the Behat plug-in against files in a temporary folder. The PHP interpreter is a POSIX shell
 * script whose printed output the plug-in parses. There is an empty bin/behat under a vendor
 * folder, and remote interpreters are registered in the interpreter manager. The tests cover the
 * settings page, saving and reloading settings, version detection and snippet generation. The
 * interpreter script needs POSIX file permissions.
 */
package com.jetbrains.php.behat;

import com.intellij.idea.HostProject;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.jetbrains.php.behat.steps.generation.BehatSnippetGenerationException;
import com.jetbrains.php.behat.steps.generation.BehatStepDefinitionsSnippetProvider;
import com.jetbrains.php.behat.version.BehatVersionCache;
import com.jetbrains.php.behat.version.BehatVersionDetector;
import com.jetbrains.php.config.PhpProjectConfigurationFacade;
import com.jetbrains.php.config.interpreters.PhpInterpreter;
import com.jetbrains.php.config.interpreters.PhpInterpretersManager;
import com.jetbrains.php.remote.interpreter.PhpRemoteSdkAdditionalData;

import org.jdom.Element;
import org.jetbrains.plugins.cucumber.psi.GherkinStep;
import org.jetbrains.plugins.cucumber.psi.GherkinStepsHolder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

class BehatTest {
  /**
   * JUnit gives each test a fresh folder, so scripts and feature files never leak between tests.
   */
  @TempDir
  Path dir;

  /** A PHP interpreter that is a shell script (no PHP here), made the project's. */
  private PhpInterpreter php(Project project, String body) throws IOException {
    // Always written to the same "php" path, so a second call replaces the script that earlier
    // interpreters also point to.
    Path script = Files.writeString(dir.resolve("php"), "#!/bin/sh\n" + body + "\n");
    // The script must be executable to be launched as the interpreter.
    Files.setPosixFilePermissions(script, PosixFilePermissions.fromString("rwxr-xr-x"));
    // No additional data, so the plug-in treats the interpreter as local.
    PhpInterpreter interpreter = new PhpInterpreter("local php", "local-id", script.toString(), null);
    PhpProjectConfigurationFacade.getInstance(project).setInterpreter(interpreter);
    return interpreter;
  }

  /** A Behat installation folder with its bin/behat, set as the local settings' path. */
  private String behat(Project project) throws IOException {
    Path behat = Files.createDirectories(dir.resolve("vendor/behat/behat/bin"));
    // The file only has to exist, because the interpreter script never reads it.
    Files.writeString(behat.resolve("behat"), "");
    // The path set is the installation folder vendor/behat/behat, not the executable; the detector
    // resolves it to bin/behat.
    BehatSettingsManager.getInstance(project).getLocalSettings().setBehatPath(behat.getParent().toString());
    return behat.resolve("behat").toString();
  }

  private static BehatByInterpreterSettings remote(String id) {
    // Replaces the registered interpreters with one remote interpreter named "remote", which is
    // why the settings' name reads "Interpreter: remote".
    PhpInterpretersManager.getInstance().setInterpreters(List.of(new PhpInterpreter("remote", id, "/usr/bin/php", new PhpRemoteSdkAdditionalData("/usr/bin/php"))));
    BehatByInterpreterSettings settings = new BehatByInterpreterSettings();
    settings.setInterpreterId(id);
    return settings;
  }

  /** The settings page lists the local and the remote settings; the local ones stay, applying keeps the rest and refills the version cache. */
  @Test
  void settingsPage() throws Exception {
    HostProject project = new HostProject("behat", dir.toString());
    BehatSettingsManager manager = BehatSettingsManager.getInstance(project);
    manager.setSettings(List.of(new BehatSettings(), remote("r1")));
    // Seeded so the check after apply can show that the entry for the removed settings is gone.
    BehatVersionCache.getInstance(project).setVersion("Interpreter: remote", "3.0");

    BehatConfigurable configurable = new BehatConfigurable(project);
    configurable.reset();
    List<AnAction> actions = configurable.createActions(false);
    // The page offers two actions; the second is run on each selected node.
    assertEquals(2, actions.size());
    configurable.selectNodeInTree("Local");
    actions.get(1).actionPerformed(null);
    // Running it on the local node changes nothing, so the local settings cannot be removed.
    assertFalse(configurable.isModified());
    configurable.selectNodeInTree("Interpreter: remote");
    actions.get(1).actionPerformed(null);
    // On the remote node it removes the item, so the page becomes modified.
    assertTrue(configurable.isModified());
    configurable.apply();

    // After apply only the local settings remain in the manager.
    assertEquals(List.of("Local"), manager.getAllSettings(project).stream().map(BehatSettings::getDefaultName).toList());
    assertNull(BehatVersionCache.getInstance(project).getVersion("Interpreter: remote"));
  }

  /** Settings by remote interpreter are saved under their tag and read back by their loader. */
  @Test
  void byInterpreterSettings() {
    HostProject project = new HostProject("behat", dir.toString());
    BehatSettingsManager manager = BehatSettingsManager.getInstance(project);
    BehatByInterpreterSettings settings = remote("r2");
    settings.setBehatPath("/srv/vendor/behat/behat");
    manager.setSettings(List.of(new BehatSettings(), settings));

    Element state = manager.getState();
    // The state lists the local tag first, then the by-interpreter tag.
    assertEquals(List.of("behat_settings", "behat_by_interpreter"), state.getChildren().stream().map(e -> ((Element)e).getName()).toList());
    manager.loadState(state);
    // Index 1 is the by-interpreter item, because getAllSettings puts the local copy first.
    BehatSettings loaded = manager.getAllSettings(project).get(1);
    assertEquals("Interpreter: remote", loaded.getDefaultName());
    assertEquals("/srv/vendor/behat/behat", loaded.getBehatPath());

    BehatSettingsLoader loader = BehatSettingsLoader.getInstances()[0];
    assertNotNull(loader.createConfigurationForm(project, loaded));
    // The loader only makes forms for its own kind; plain settings get null.
    assertNull(loader.createConfigurationForm(project, new BehatSettings()));
    // the interpreter is chosen in a dialog, which the stand-in host leaves cancelled
    assertNull(loader.createNewInstance(project, List.of()));
  }

  /** The version is asked of Behat by the interpreter; only "Behat version X[-suffix]" gives X. */
  @Test
  void versionDetection() throws Exception {
    HostProject project = new HostProject("behat", dir.toString());
    // The script prints the same line whatever arguments it gets; the "-dev" suffix is cut,
    // leaving 3.0.12.
    php(project, "echo \"Behat version 3.0.12-dev\"");
    String behat = behat(project);

    BehatConfigurableForm<BehatSettings> form = new BehatConfigurableForm<>(project, BehatSettingsManager.getInstance(project).getLocalSettings());
    // reset puts the local Behat path into the form's field, which loadVersion reads.
    form.reset();
    form.loadVersion();
    assertEquals("3.0.12", form.getLastLoadedVersion());

    // For "Local", an existing installation folder resolves to the canonical path of its
    // bin/behat.
    assertEquals(new java.io.File(behat).getCanonicalPath(), BehatVersionDetector.getPathToBehatExecutable("Local", dir.resolve("vendor/behat/behat").toString()));
    // A local folder without bin/behat gives null.
    assertNull(BehatVersionDetector.getPathToBehatExecutable("Local", dir.resolve("missing").toString()));
    // A .phar path comes back as given even though no such file exists here.
    assertEquals("/srv/behat.phar", BehatVersionDetector.getPathToBehatExecutable("Local", "/srv/behat.phar"));
    // For a non-local name, bin/behat is appended without looking at the disk.
    assertEquals("/srv/behat/bin/behat", BehatVersionDetector.getPathToBehatExecutable("Interpreter: remote", "/srv/behat"));

    PhpInterpreter other = php(project, "echo \"PHP Warning: no Behat\"");
    // Output without the "Behat version" line gives null rather than an exception.
    assertNull(BehatVersionDetector.getBehatVersion(project, other, behat));
  }

  /**
   * Only the getters the step overrides below give answers.
   */
  private abstract static class Step extends UserDataHolderBase implements GherkinStep {
  }

  private abstract static class Scenario extends UserDataHolderBase implements GherkinStepsHolder {
  }

  private GherkinStep step(Project project, String name) throws IOException {
    // The feature file gives the step a containing file, whose path ends the command line.
    Path feature = Files.writeString(dir.resolve("apples.feature"), "Feature: apples\n");
    PsiFile file = PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(feature.toFile()));
    return new Step() {
      @Override
      public Project getProject() {
        return project;
      }

      @Override
      public PsiFile getContainingFile() {
        return file;
      }

      @Override
      public String getStepName() {
        return name;
      }

      @Override
      public GherkinStepsHolder getStepHolder() {
        return new Scenario() {
          @Override
          public String getScenarioName() {
            // This name is passed to Behat as "--name Eating".
            return "Eating";
          }
        };
      }
    };
  }

  /** The helper runs Behat dry on the step's scenario with the step's name in the environment; its output is the snippet. */
  @Test
  void snippetGeneration() throws Exception {
    HostProject project = new HostProject("behat", dir.toString());
    // The script branches on IDE_BEHAT_STEP_NAME. "bad" prints an error marker line, "empty"
    // prints nothing, and any other name echoes the name and every argument ($*), so the command
    // line can be checked.
    php(project, "case \"$IDE_BEHAT_STEP_NAME\" in\n bad) echo \"#[error]:No step:here\";;\n empty) ;;\n *) echo \"snippet for $IDE_BEHAT_STEP_NAME: $*\";;\nesac");
    String behat = behat(project);
    BehatStepDefinitionsSnippetProvider provider = BehatStepDefinitionsSnippetProvider.EP_NAME.getExtensions()[0];

    // No multiline argument and no method names in use.
    String snippet = provider.makeSnippet(step(project, "I eat 3 apples"), "Given", "I eat 3 apples", null, Set.of());
    assertTrue(snippet.startsWith("snippet for I eat 3 apples: "), snippet);
    // The order is the helper script, the Behat executable, "--name Eating", the extra
    // "--dry-run", then the feature file.
    assertTrue(snippet.contains("behat-snippet-generator.php " + new java.io.File(behat).getCanonicalPath() + " --name Eating --dry-run "), snippet);
    assertTrue(snippet.trim().endsWith("apples.feature"), snippet);

    BehatSnippetGenerationException error = assertThrows(BehatSnippetGenerationException.class,
      () -> provider.makeSnippet(step(project, "bad"), "Given", "bad", null, Set.of()));
    // The marker line "#[error]:No step:here" becomes the message "No step", the text between the
    // marker and the next colon.
    assertEquals("No step", error.getMessage());
    error = assertThrows(BehatSnippetGenerationException.class, () -> provider.makeSnippet(step(project, "empty"), "Given", "empty", null, Set.of()));
    // Empty output becomes an error whose message is the step name in single quotes.
    assertEquals("'empty'", error.getMessage());
  }
}

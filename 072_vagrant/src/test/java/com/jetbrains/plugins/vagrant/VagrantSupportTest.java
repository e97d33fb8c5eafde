/*
 * Tests the Vagrant services end to end against a shell script that stands in for the vagrant
 * executable and answers the version, ssh-config, status, box and plugin commands. Each test
 * writes the script into a fresh temporary folder and points the settings or managers at it. The
 * box and plugin managers then list, add and remove items through it. The first test checks
 * credentials, connectors and path mappings derived from that output. The last test only loads
 * stored settings states and runs no script.
 */
package com.jetbrains.plugins.vagrant;

import com.intellij.idea.HostProject;
import com.intellij.lang.javascript.buildTools.EdtWait;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.remote.RemoteConnectionType;
import com.intellij.remote.RemoteConnector;
import com.intellij.remote.RemoteCredentials;
import com.intellij.remote.VagrantSupport;
import com.intellij.util.PathMappingSettings;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** Runs the Vagrant services against a small "vagrant" script that answers like vagrant does. */
class VagrantSupportTest {
  /**
   * A fresh folder for each test; the script also keeps its installed boxes and plugins in files
   * beside itself here, so every test starts with none.
   */
  @TempDir Path dir;
  /**
   * The application-wide executable setting is changed by tests, so its value is kept here and put
   * back after each one.
   */
  private String myOldExecutable;

  /**
   * The script switches on its first two arguments, so a one-word command such as --version is
   * matched with a trailing space; any other command prints to stderr and exits with status 1.
   */
  private String script() throws Exception {
    Path script = dir.resolve("vagrant");
    Files.writeString(script, String.join("\n",
      "#!/bin/sh",
      "case \"$1 $2\" in",
      "  \"--version \") echo 'Vagrant 2.2.19';;",
      "  \"ssh-config \") printf 'Host default\\n  HostName 127.0.0.1\\n  User vagrant\\n  Port 2222\\n  IdentityFile %s/key\\n' \"$PWD\";;",
      "  \"status \") echo 'default                   running (virtualbox)';;",
      "  \"box list\") cat \"$0.boxes\" 2>/dev/null || echo 'There are no installed boxes! Use `vagrant box add` to add some.';;",
      "  \"box add\") echo 'Progress: 50%'; echo \"$3 (virtualbox, 0)\" >> \"$0.boxes\";;",
      "  \"box remove\") grep -v \"^$3 \" \"$0.boxes\" > \"$0.left\"; mv \"$0.left\" \"$0.boxes\";;",
      "  \"plugin list\") cat \"$0.plugins\" 2>/dev/null || echo 'No plugins installed.';;",
      "  \"plugin install\") echo \"$3 (1.0.0)\" >> \"$0.plugins\";;",
      "  *) echo \"unknown: $*\" >&2; exit 1;;",
      "esac", ""));
    // The script must be executable for the services to run it directly; setExecutable returns
    // false when the permission cannot be changed.
    assertTrue(script.toFile().setExecutable(true));
    return script.toString();
  }

  /**
   * Runs before each test so the restore below sees the value from before that test.
   */
  @BeforeEach
  void rememberExecutable() {
    myOldExecutable = VagrantSettings.getInstance().getVagrantExecutable();
  }

  @AfterEach
  void restoreExecutable() {
    VagrantSettings.getInstance().setVagrantExecutable(myOldExecutable);
  }

  @Test
  void supportGivesTheInstanceLoginConnectorsAndPathMappings() throws Exception {
    // Routes every vagrant call of the support and manager services through the script.
    VagrantSettings.getInstance().setVagrantExecutable(script());
    Path box = Files.createDirectories(dir.resolve("box"));
    Files.writeString(box.resolve("Vagrantfile"), "Vagrant.configure(\"2\") do |config|\n  config.vm.synced_folder \"/src\", \"/www\"\nend\n");
    // The synced folder in this Vagrantfile is what later shows up as the first path mapping.
    HostProject project = new HostProject("p", box.toString());
    VagrantProjectSettings.getInstance(project).setInstanceFolder(box.toString());

    VagrantSupport support = VagrantSupport.getInstance();
    // A folder holding a Vagrantfile counts as an instance, while its parent, which holds only the
    // script, does not.
    assertTrue(support.isVagrantInstance(LocalFileSystem.getInstance().findFileByPath(box.toString())));
    assertFalse(support.isVagrantInstance(LocalFileSystem.getInstance().findFileByPath(dir.toString())));
    RemoteCredentials credentials = support.getVagrantSettings(project, box.toString());
    assertEquals("vagrant", credentials.getUserName());
    assertEquals(2222, credentials.getPort());
    // The script prints the key under its working directory, so this only holds when vagrant is
    // run from the instance folder.
    assertEquals(box + "/key", credentials.getPrivateKeyFile());
    assertEquals("Vagrant 2.2.19", VagrantManager.getInstance(project).getVagrantVersion());
    assertEquals("127.0.0.1", support.getCredentials(box.toString()).getHost());
    // The script always reports the default machine as running.
    assertTrue(support.checkVagrantRunning(box.toString(), false));

    // The project's instance folder was set above, so exactly one connector for the current
    // instance is expected.
    List<? extends RemoteConnector> connectors = new ArrayList<>(support.getVagrantInstancesConnectors(project));
    assertEquals(1, connectors.size());
    assertEquals(RemoteConnectionType.CURRENT_VAGRANT, connectors.get(0).getType());
    List<RemoteCredentials> produced = new ArrayList<>();
    // The connector hands its credentials to the consumer instead of returning them.
    connectors.get(0).produceRemoteCredentials(produced::add);
    assertEquals(2222, produced.get(0).getPort());

    VagrantInstance instance = VagrantManager.getInstance(project).currentInstance();
    assertTrue(instance.isExecutedAs(credentials));
    // Order matters in this list comparison: the Vagrantfile's synced folder comes first, then the
    // instance folder mapped to /vagrant, which is Vagrant's default share.
    assertEquals(List.of(new PathMappingSettings.PathMapping("/src", "/www"), new PathMappingSettings.PathMapping(box.toString(), "/vagrant")),
                 instance.getPathMapping().getPathMappings());
  }

  @Test
  void boxesAndPluginsAreListedAddedAndRemovedThroughVagrant() throws Exception {
    HostProject project = new HostProject("p", dir.toString());
    VagrantBoxManager boxes = project.getService(VagrantBoxManager.class);
    // A thread-safe list, since change events may arrive from the pooled thread that runs a
    // removal.
    List<String> events = new CopyOnWriteArrayList<>();
    boxes.addListener(() -> events.add("changed"));
    boxes.setVagrantPath(script());
    // With no boxes file the script prints its no-boxes notice, which the manager must read as an
    // empty list.
    assertEquals(List.of(), boxes.listItems());

    // The script prints a progress line and then appends a line such as precise64 (virtualbox, 0),
    // from which the name and the type virtualbox are read.
    VagrantBox added = boxes.add("precise64", "http://localhost/precise64.box").get(10, TimeUnit.SECONDS);
    assertEquals("precise64", added.getName());
    assertEquals("virtualbox", boxes.listItems().get(0).getType());
    // The script's grep keeps every line not starting with the box name followed by a space.
    boxes.remove(boxes.listItems().get(0));
    // the removal runs in a background task, on a pooled thread
    EdtWait.waitFor(() -> events.size() == 3);
    assertEquals(List.of(), boxes.listItems());
    // Exactly three change notifications are expected, and waiting for the third guarantees the
    // removal has finished before listing.
    assertEquals(3, events.size());

    VagrantPluginManager plugins = project.getService(VagrantPluginManager.class);
    plugins.setVagrantPath(script());
    // Listing uses the script's no-plugins notice, which again must give an empty list.
    assertEquals(List.of(), plugins.listItems());
    assertEquals("vagrant-share", plugins.add("vagrant-share").get(10, TimeUnit.SECONDS).getName());
    // For plugins the type field holds the version in parentheses, here 1.0.0.
    assertEquals("1.0.0", plugins.listItems().get(0).getType());
  }

  @Test
  void settingsKeepTheExecutableAndTheProjectsInstance() {
    VagrantSettings settings = new VagrantSettings();
    // A new settings object defaults to the bare command name.
    assertEquals("vagrant", settings.getVagrantExecutable());
    VagrantSettings stored = new VagrantSettings();
    stored.setVagrantExecutable("/opt/vagrant");
    // Loading copies the stored executable into the live object; getState then reports it.
    settings.loadState(stored);
    assertEquals("/opt/vagrant", settings.getState().getVagrantExecutable());

    HostProject project = new HostProject("p", dir.toString());
    VagrantProjectSettings projectSettings = VagrantProjectSettings.getInstance(project);
    VagrantProjectSettings loaded = new VagrantProjectSettings();
    loaded.setInstanceFolder("/box");
    loaded.setProvider("virtualbox");
    projectSettings.loadState(loaded);
    assertEquals("/box", projectSettings.getInstanceFolder());
    assertEquals("virtualbox", projectSettings.getProvider());
    // No environment variables were set on the loaded state, so none come through.
    assertTrue(projectSettings.getEnvs().isEmpty());
    assertEquals("/box", VagrantManager.getInstance(project).getInstanceFolder());
  }
}

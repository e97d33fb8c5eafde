/*
 * Provides a project-level service that locates the Vagrant executable and the project's Vagrant
 * instance folder. The executable path comes from application settings, or else from fixed Unix
 * paths or a bare command name. It can be checked by running it with --version, and the result is
 * written back to settings. The instance folder comes from project settings or, when that is
 * unset, from the first content root holding a Vagrantfile. listInstances and currentInstance wrap
 * that folder in a VagrantInstance, which calls back into this manager for the executable.
 */
package com.jetbrains.plugins.vagrant;

import com.google.common.collect.Lists;
import com.intellij.execution.process.CapturingAnsiEscapesAwareProcessHandler;
import com.intellij.execution.process.CapturingProcessHandler;
import com.intellij.execution.process.ProcessOutput;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.PatternUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VagrantManager {
  private final Project myProject;
  /**
   * Captures "Vagrant" and the rest of that line from the version output.
   */
  private static final Pattern VERSION_PATTERN = Pattern.compile("(Vagrant.*)");
  private String myVersion;

  public String getVagrantVersion() {
    return myVagrantVersion;
  }

  /**
   * Cached version text; getVagrantExecutable clears it on each call, so checkVersion runs
   * --version again.
   */
  private String myVagrantVersion;

  public VagrantManager(@NotNull Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  public static VagrantManager getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, VagrantManager.class);
  }

  @NotNull
  public List<VagrantInstance> listInstances() {
    List<VagrantInstance> result = Lists.newArrayList();
    String instanceFolder = getInstanceFolder();
    if (!StringUtil.isEmpty(instanceFolder)) {
      result.add(fromFolder(instanceFolder));
    }
    return result;
  }

  @Nullable
  private VagrantInstance fromFolder(@Nullable String folder) {
    if (folder == null) {
      return null;
    }
    return new VagrantInstance(this, folder);
  }

  /**
   * Null when no folder is configured and none is detected.
   */
  public VagrantInstance currentInstance() {
    return fromFolder(getInstanceFolder());
  }

  public static String execVagrantVersion(String executable) {
    try {
      // Passing an array keeps a path with spaces as one argument; null environment and directory
      // make the child inherit the IDE process's values.
      final Process process = Runtime.getRuntime().exec(new String[]{executable, "--version"}, null, null);
      final CapturingProcessHandler processHandler = new CapturingAnsiEscapesAwareProcessHandler(process);
      final ProcessOutput output = processHandler.runProcess();
      // A nonzero exit code, or output with no matching line, gives null, which checkVersion
      // treats as an unusable path.
      if (output.getExitCode() != 0) {
        return null;
      }
      return PatternUtil.getFirstMatch(output.getStdoutLines(), VERSION_PATTERN);
    }
    catch (IOException e) {
      return null;
    }

  }

  /**
   * Tries the settings value first, then auto-detection. With askIfNotSet, the path must answer
   * --version; if it fails, the user is prompted and the chosen path is checked again. On Linux
   * with an empty setting and no file at the suggested paths, the path is "vagrant". Cancelling
   * the prompt returns null before anything is saved; every other route stores the result in
   * settings.
   */
  public String getVagrantExecutable(boolean askIfNotSet) {
    final VagrantSettings settings = VagrantSettings.getInstance();
    myVagrantVersion = null;
    String vagrantPath = settings.getVagrantExecutable();
    if (StringUtil.isEmpty(vagrantPath)) {
      vagrantPath = detectVagrantExecutable();
    }
    if (askIfNotSet) {
      vagrantPath = checkVersion(vagrantPath);
      if (StringUtil.isEmpty(vagrantPath)) {
        vagrantPath = VagrantUtil.askVagrantExecutablePath(myProject);
        if (vagrantPath == null) return null;
        vagrantPath = checkVersion(vagrantPath);
      }
    }
    settings.setVagrantExecutable(vagrantPath);
    return vagrantPath;
  }

  private String checkVersion(String vagrantPath) {
    // Runs --version only when no version is cached. On failure the path becomes null and the
    // version stays empty, so a second check in the same call runs the command again.
    if (StringUtil.isEmpty(getVagrantVersion())) {
      myVagrantVersion = execVagrantVersion(vagrantPath);
      if (StringUtil.isEmpty(myVagrantVersion)) {
        vagrantPath = null;
      }
    }
    return vagrantPath;
  }

  public String detectVagrantExecutable() {
    for (String path : suggestPaths()) {
      File f = new File(path);
      if (f.exists()) {
        return f.getPath();
      }
    }
    // With no suggested file present, returns a bare command name for exec to find on the PATH;
    // systems that are neither Unix nor Windows get null.
    if (SystemInfo.isUnix) {
      return "vagrant";
    } else if (SystemInfo.isWindows) {
      return "vagrant.bat";
    }
    return null;
  }

  private static List<String> suggestPaths() {
    return Lists.newArrayList("/usr/bin/vagrant", "/usr/local/bin/vagrant");
  }

  public boolean haveInstance() {
    String instanceFolder = getInstanceFolder();
    return !StringUtil.isEmpty(instanceFolder);
  }

  @Nullable
  public String getInstanceFolder() {
    final VagrantProjectSettings settings = VagrantProjectSettings.getInstance(myProject);
    String instanceFolder = settings.getInstanceFolder();
    if (StringUtil.isEmpty(instanceFolder)) {
      instanceFolder = detectInstanceInCurrentProject();
    }
    return instanceFolder;
  }

  public Map<String, String> getEnvs() {
    final VagrantProjectSettings settings = VagrantProjectSettings.getInstance(myProject);
    return settings.getEnvs();
  }

  @Nullable
  public String detectInstanceInCurrentProject() {
    // Checks only each content root itself, not its subfolders, and the first root that holds a
    // Vagrantfile wins.
    for (VirtualFile root : ProjectRootManager.getInstance(myProject).getContentRoots()) {
      if (isVagrantInstance(root)) {
        return root.getPath();
      }
    }
    return null;
  }

  private boolean isVagrantInstance(VirtualFile folder) {
    return folder.findChild(VagrantFileConfig.VAGRANTFILE) != null;
  }
  
}

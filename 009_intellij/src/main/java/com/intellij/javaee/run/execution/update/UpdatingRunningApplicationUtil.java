/*
 * Keeps a fixed set of update policies for a running server application, filters them for a given
 * executor, configuration and frame-deactivation trigger, and fills a combo box with the result.
 * It also starts compilations over artifact scopes and forwards only successful results to the
 * caller's listener. When a debugger session is attached, it follows a build with a class reload.
 * When the compile server is in use, it packages changed or open files into the affected artifacts
 * before the compile action runs. The policy list is shared static state, created on first use.
 */
package com.intellij.javaee.run.execution.update;

import com.intellij.compiler.CompilerWorkspaceConfiguration;
import com.intellij.compiler.impl.CompileDriver;
import com.intellij.compiler.server.BuildManager;
import com.intellij.debugger.DebuggerManagerEx;
import com.intellij.debugger.engine.DebugProcess;
import com.intellij.debugger.impl.DebuggerSession;
import com.intellij.debugger.ui.HotSwapUI;
import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.configuration.DeploysArtifactsOnStartupOnly;
import com.intellij.javaee.run.configuration.ServerModel;
import com.intellij.javaee.run.execution.J2EEProcess;
import com.intellij.openapi.compiler.CompileContext;
import com.intellij.openapi.compiler.CompileScope;
import com.intellij.openapi.compiler.CompileStatusNotification;
import com.intellij.openapi.compiler.CompilerFilter;
import com.intellij.openapi.compiler.CompilerManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.packaging.impl.compiler.ArtifactCompileScope;
import com.intellij.packaging.impl.compiler.ArtifactsCompiler;
import com.intellij.packaging.impl.ui.actions.PackageFileWorker;
import com.intellij.ui.ListCellRendererWrapper;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UpdatingRunningApplicationUtil {
  /**
   * Used only for debug output while packaging changed files.
   */
  private static final Logger LOG = Logger.getInstance(UpdatingRunningApplicationUtil.class);
  /**
   * Created lazily by getPolicies with no synchronization; the array order sets the order of
   * findPolicy's search and of the combo box entries.
   */
  private static UpdatingPolicy[] ourPolicies;

  private UpdatingRunningApplicationUtil() {
  }

  /**
   * Linear search by id that returns the first match. A null id returns null without searching,
   * and an unknown id also returns null.
   */
  @Nullable
  public static UpdatingPolicy findPolicy(@Nullable @NonNls String id) {
    if (id == null) {
      return null;
    }
    for (UpdatingPolicy policy : getPolicies()) {
      if (id.equals(policy.getId())) {
        return policy;
      }
    }
    return null;
  }

  /**
   * Arrays.asList gives a fixed-size view backed by the shared array, so callers cannot add or
   * remove policies through it.
   */
  public static Collection<? extends UpdatingPolicy> getPolicies() {
    if (ourPolicies == null) {
      ourPolicies = new UpdatingPolicy[]{new HotSwapClassesUpdatingPolicy(), new ReloadResourcesUpdatingPolicy(), new ReloadClassesAndResourcesUpdatingPolicy(), new RedeployArtifactsUpdatingPolicy(), new RestartServerUpdatingPolicy()};
    }
    return Arrays.asList(ourPolicies);
  }

  /**
   * A policy is kept only if it passes every filter that applies. A null executor skips the
   * executor check, and the frame-deactivation check applies only when onFrameDeactivation is
   * true. For example, with a null executor and onFrameDeactivation false, only
   * isAvailableForConfiguration decides.
   */
  public static Collection<? extends UpdatingPolicy> getAvailablePolicies(@Nullable Executor executor, @NotNull CommonModel commonModel, boolean onFrameDeactivation) {
    List<UpdatingPolicy> result = new ArrayList<UpdatingPolicy>();
    for (UpdatingPolicy policy : getPolicies()) {
      if (executor != null && !policy.isAvailableForExecutor(executor)) {
        continue;
      }
      if (!policy.isAvailableForConfiguration(commonModel)) {
        continue;
      }

      if (onFrameDeactivation && !policy.isAvailableOnFrameDeactivation()) {
        continue;
      }
      result.add(policy);
    }
    return result;
  }

  /**
   * Passes buildArtifacts false, so the artifacts compiler is filtered out and only classes in the
   * artifacts' scope are built.
   */
  public static void makeClasses(@NotNull Project project, @NotNull List<Artifact> artifacts, @Nullable final CompileStatusNotification listener, boolean onFrameDeactivation) {
    startCompilation(project, ArtifactCompileScope.createArtifactsScope(project, artifacts), false, listener, onFrameDeactivation);
  }

  public static void startCompilation(@NotNull Project project, @NotNull CompileScope compileScope, boolean buildArtifacts, @Nullable CompileStatusNotification listener, boolean onFrameDeactivation) {
    // A null filter lets every compiler run; otherwise the filter rejects only ArtifactsCompiler
    // instances.
    CompilerFilter filter = buildArtifacts ? null : new CompilerFilter() {
      @Override
      public boolean acceptCompiler(final com.intellij.openapi.compiler.Compiler compiler) {
        return !(compiler instanceof ArtifactsCompiler);
      }
    };
    startCompilation(project, compileScope, listener, filter, onFrameDeactivation);
  }

  public static void startCompilation(@NotNull final Project project, @NotNull CompileScope compileScope, @Nullable final CompileStatusNotification listener, CompilerFilter compilerFilter, boolean onFrameDeactivation) {
    // Turns off the automatic hot swap for this build, so any class reload is left to callers such
    // as makeAndHotSwap.
    HotSwapUI.getInstance(project).dontPerformHotswapAfterThisCompilation();
    if (onFrameDeactivation) {
      CompileDriver.setCompilationStartedAutomatically(compileScope);
    }
    CompilerManager.getInstance(project).make(compileScope, compilerFilter, new CompileStatusNotification() {
      public void finished(final boolean aborted, final int errors, final int warnings, final CompileContext compileContext) {
        // Aborted builds and builds with errors are swallowed here, so a caller's listener runs
        // only after a clean build.
        if (!aborted && errors == 0 && listener != null) {
          listener.finished(aborted, errors, warnings, compileContext);
        }
      }
    });
  }

  /**
   * Passes buildArtifacts true, so the artifacts compiler runs too and resources are packaged
   * along with classes.
   */
  public static void makeClassesAndResources(Project project, List<Artifact> artifacts, CompileStatusNotification listener, boolean onFrameDeactivation) {
    startCompilation(project, ArtifactCompileScope.createArtifactsScope(project, artifacts), true, listener, onFrameDeactivation);
  }

  /**
   * Requires commonModel to be a CommonStrategy; any other type fails the cast. Without a
   * deployment provider, the answer comes from a server model implementing
   * DeploysArtifactsOnStartupOnly, or is false. With a provider, every deployed artifact's type
   * must support reloading, and an empty artifact list gives false.
   */
  public static boolean isResourcesReloadingSupported(CommonModel commonModel) {
    CommonStrategy strategy = (CommonStrategy)commonModel;
    DeploymentProvider deploymentProvider = strategy.getDeploymentProvider();
    if (deploymentProvider == null) {
      ServerModel serverModel = strategy.getServerModel();
      if (serverModel instanceof DeploysArtifactsOnStartupOnly) {
        return ((DeploysArtifactsOnStartupOnly)serverModel).isResourcesReloadingSupported();
      }
      return false;
    }
    List<Artifact> deployedArtifacts = strategy.getDeployedArtifacts();
    if (deployedArtifacts.isEmpty()) return false;

    for (Artifact artifact : deployedArtifacts) {
      if (!deploymentProvider.isResourcesReloadingSupported(commonModel, artifact.getArtifactType())) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns false and starts no build when the process handler has no debug process or that
   * process has no session. Otherwise it starts the build and returns true at once, before the
   * build finishes. makeClassesOnly chooses between a classes-only build and one that includes
   * artifacts.
   */
  public static boolean makeAndHotSwap(final Project project, List<Artifact> artifacts, ProcessHandler processHandler, @Nullable final CompileStatusNotification listener, boolean makeClassesOnly, boolean onFrameDeactivation) {
    DebuggerManagerEx debuggerManager = DebuggerManagerEx.getInstanceEx(project);
    DebugProcess process = debuggerManager.getDebugProcess(processHandler);
    if (process != null) {
      final DebuggerSession session = debuggerManager.getSession(process);
      if (session != null) {
        CompileStatusNotification notification = new CompileStatusNotification() {
          public void finished(final boolean aborted, final int errors, final int warnings, final CompileContext compileContext) {
            // Because startCompilation's wrapper calls this notification only after a clean build,
            // classes are reloaded into the session only when compilation succeeded.
            HotSwapUI.getInstance(project).reloadChangedClasses(session, false);
            if (listener != null && !aborted && errors == 0) {
              listener.finished(aborted, errors, warnings, compileContext);
            }
          }
        };
        if (makeClassesOnly) {
          makeClasses(project, artifacts, notification, onFrameDeactivation);
        }
        else {
          makeClassesAndResources(project, artifacts, notification, onFrameDeactivation);
        }
        return true;
      }
    }
    return false;
  }

  /**
   * The renderer shows "Do nothing" for the null entry, which updatePolicyCombobox adds only for
   * frame deactivation; other entries show the policy description with mnemonic markers removed.
   */
  public static void setupPolicyCombobox(JComboBox combobox, CommonStrategy config, boolean onFrameDeactivation) {
    combobox.setRenderer(new ListCellRendererWrapper<UpdatingPolicy>() {
      @Override
      public void customize(final JList jList, final UpdatingPolicy value, final int index, final boolean selected, final boolean hasFocus) {
        if (value == null) {
          setText("Do nothing");
        }
        else {
          setText(UIUtil.removeMnemonic(value.getDescription()));
        }
      }
    });
    updatePolicyCombobox(combobox, config, onFrameDeactivation);
  }

  /**
   * Requires the J2EEProcess to also be a ProcessHandler, or the cast fails.
   */
  public static Executor getExecutor(J2EEProcess process) {
    return getExecutor(process.getCommonStrategy().getProject(), (ProcessHandler)process);
  }

  @NotNull
  public static Executor getExecutor(Project project, ProcessHandler processHandler) {
    DebuggerManagerEx debuggerManager = DebuggerManagerEx.getInstanceEx(project);
    DebugProcess debugProcess = debuggerManager.getDebugProcess(processHandler);
    if (debugProcess != null && debuggerManager.getSession(debugProcess) != null) {
      Executor executor = DefaultDebugExecutor.getDebugExecutorInstance();
      if (executor != null) return executor;
    }
    else {
      Executor executor = DefaultRunExecutor.getRunExecutorInstance();
      if (executor != null) return executor;
    }
    throw new IllegalStateException();
  }

  /**
   * Rebuilds the items and tries to keep the previous selection. The leading null entry, shown as
   * "Do nothing", is added only for frame deactivation. Policies are filtered without an executor.
   * The return value counts only real policies, so a box holding just the null entry returns
   * false.
   */
  public static boolean updatePolicyCombobox(final JComboBox combobox, CommonModel model, boolean onFrameDeactivation) {
    final Object oldSelection = combobox.getSelectedItem();
    combobox.removeAllItems();
    if (onFrameDeactivation) {
      combobox.addItem(null);
    }
    Collection<? extends UpdatingPolicy> policies = getAvailablePolicies(null, model, onFrameDeactivation);
    for (UpdatingPolicy policy : policies) {
      combobox.addItem(policy);
    }
    combobox.setSelectedItem(oldSelection);
    // With onFrameDeactivation, index 0 is the null entry, so this still leaves the selection
    // null; otherwise it selects the first policy.
    if (combobox.getSelectedItem() == null && combobox.getItemCount() > 0) {
      combobox.setSelectedIndex(0);
    }
    return !policies.isEmpty();
  }

  /**
   * Without the compile server, the compile action runs directly. With it, the changed files are
   * packaged into the affected artifacts first, and compileAction is handed to PackageFileWorker.
   */
  public static void updateOpenedFilesAndStartCompilation(@NotNull Project project,
                                               List<Artifact> affectedArtifacts,
                                               @NotNull Runnable compileAction) {
    if (!CompilerWorkspaceConfiguration.getInstance(project).USE_COMPILE_SERVER) {
      compileAction.run();
    }
    else {
      LOG.debug("Quick in-process updating of resource files started");
      // Documents are saved first so the files on disk, and the build manager's change list, match
      // the editor contents.
      FileDocumentManager.getInstance().saveAllDocuments();
      List<VirtualFile> files;
      final List<String> paths = BuildManager.getInstance().getFilesChangedSinceLastCompilation(project);
      // A null list makes the code fall back to the files selected in the editor.
      if (paths != null) {
        files = new ArrayList<VirtualFile>();
        final LocalFileSystem fileSystem = LocalFileSystem.getInstance();
        for (String path : paths) {
          // Paths with no matching file on the local file system are dropped.
          ContainerUtil.addIfNotNull(files, fileSystem.findFileByPath(path));
        }
        logFiles(files, "changed since last compilation");
      }
      else {
        files = Arrays.asList(FileEditorManager.getInstance(project).getSelectedFiles());
        logFiles(files, "opened in the editor");
      }
      // With no files to package, the compile action runs right away.
      if (files.isEmpty()) {
        compileAction.run();
      }
      else {
        PackageFileWorker.startPackagingFiles(project, files, affectedArtifacts.toArray(new Artifact[affectedArtifacts.size()]), compileAction);
      }
    }
  }

  /**
   * The isDebugEnabled check skips building the message strings when debug logging is off.
   */
  private static void logFiles(List<VirtualFile> files, String description) {
    if (LOG.isDebugEnabled()) {
      LOG.debug("Updating " + files.size() + " files, " + description);
      for (VirtualFile file : files) {
        LOG.debug(" " + file.getPath());
      }
    }
  }
}

package com.intellij.javaee.run.execution.update;

import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.oss.server.TestCommonModel;
import com.intellij.javaee.run.execution.J2EEProcessHandlerHelper;
import com.intellij.javaee.run.execution.J2EERemoteProcessHandler;
import com.intellij.javaee.serverInstances.J2EEServerInstance;
import com.intellij.openapi.project.Project;
import com.intellij.packaging.artifacts.Artifact;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** J4: the registered updater provider updates a running server with the policy its run configuration selects. */
class JavaeeApplicationUpdaterProviderTest {
  static RunningApplicationUpdaterProvider provider() {
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.runningApplicationUpdaterProvider")) return (RunningApplicationUpdaterProvider)r.instance();
    }
    throw new AssertionError("not registered");
  }

  @Test
  void updaterRunsTheSelectedPolicy() {
    TestCommonModel model = new TestCommonModel("localhost", 8080, true, null);
    List<String> runs = new ArrayList<>();
    model.policy = new UpdatingPolicy("test") {
      public String getDescription() {
        return "test";
      }

      public void runUpdate(Project project, Executor parent, J2EEServerInstance serverInstance, ProcessHandler processHandler,
                            boolean onFrameDeactivation) {
        runs.add(parent + " " + serverInstance.getCommonModel().getName() + " " + onFrameDeactivation);
      }
    };
    ProcessHandler process = new J2EERemoteProcessHandler(new J2EEProcessHandlerHelper(model.createServerInstance(), model, null));
    RunningApplicationUpdater updater = provider().createUpdater(HostProject.getDefault(), process);
    assertEquals("Update 'Test run' application", updater.getDescription());
    updater.performUpdate();
    assertEquals(List.of("null Test run false"), runs);

    assertNull(provider().createUpdater(HostProject.getDefault(), new J2EERemoteProcessHandler(
      new J2EEProcessHandlerHelper(null, new TestCommonModel("h", 1, false, null), null))), "a remote run without artifacts has no policy");
  }

  @Test
  void policiesOfferedByExecutorConfigurationAndFrameDeactivation() {
    TestCommonModel local = new TestCommonModel("localhost", 8080, true, null);
    assertEquals(List.of("restart-server"), ids(DefaultRunExecutor.getRunExecutorInstance(), local, false));
    assertEquals(List.of(), ids(DefaultRunExecutor.getRunExecutorInstance(), local, true));
    local.deployedArtifacts.add(new Artifact() {
    });
    assertEquals(List.of("hot-swap-classes", "restart-server"), ids(DefaultDebugExecutor.getDebugExecutorInstance(), local, false));
    assertEquals(List.of("hot-swap-classes"), ids(DefaultDebugExecutor.getDebugExecutorInstance(), local, true));
    assertSame(UpdatingRunningApplicationUtil.findPolicy("hot-swap-classes"), HotSwapClassesUpdatingPolicy.getInstance());
    assertEquals("Hot &swap classes", HotSwapClassesUpdatingPolicy.getInstance().getDescription());
  }

  static List<String> ids(Executor executor, TestCommonModel model, boolean onFrameDeactivation) {
    List<String> result = new ArrayList<>();
    for (UpdatingPolicy p : UpdatingRunningApplicationUtil.getAvailablePolicies(executor, model, onFrameDeactivation)) result.add(p.getId());
    return result;
  }
}

/*
 * Finds the RunningApplicationUpdaterProvider registered by this plugin part and checks that it
 * creates updaters from the policy a run configuration selects. Policy availability is queried
 * through UpdatingRunningApplicationUtil for run and debug executors, for local configurations
 * with and without deployed artifacts, and on frame deactivation. The last test runs the
 * "redeploy-artifacts" policy against a connected server whose admin reports DEPLOYED. It then
 * checks the status both in the console attached to the run and in DeploymentManagerEx.
 */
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
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.j2ee.openapi.ex.DeploymentManagerEx;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentProvider;
import com.intellij.javaee.deployment.DeploymentSettings;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.deployment.DeploymentStatus;
import com.intellij.javaee.oss.admin.JavaeeAdminDeployCallback;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.oss.server.JavaeeServerInstanceImpl;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.packaging.artifacts.ArtifactType;
import org.junit.jupiter.api.Test;

import java.io.File;
import java.net.ServerSocket;
import java.util.Collection;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered updater provider updates a running server with the policy its run configuration selects. */
class JavaeeApplicationUpdaterProviderTest {
  static RunningApplicationUpdaterProvider provider() {
    // Scans the registrations of the "009_intellij" plugin part for the first one of the updater
    // provider kind and instantiates it; with none, the test fails with an AssertionError.
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.runningApplicationUpdaterProvider")) return (RunningApplicationUpdaterProvider)r.instance();
    }
    throw new AssertionError("not registered");
  }

  @Test
  void updaterRunsTheSelectedPolicy() {
    // A null admin suffices because this test only creates and runs the updater and never
    // connects.
    TestCommonModel model = new TestCommonModel("localhost", 8080, true, null);
    List<String> runs = new ArrayList<>();
    // The policy records the parent executor, the configuration's name and the frame-deactivation
    // flag of each run, so one call yields one string.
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
    // performUpdate passes no parent executor, which prints as "null", and false for frame
    // deactivation.
    assertEquals(List.of("null Test run false"), runs);

    // The second configuration's policy field is unset, so selectUpdatingPolicy returns null and
    // no updater is created; its helper also has no server instance.
    assertNull(provider().createUpdater(HostProject.getDefault(), new J2EERemoteProcessHandler(
      new J2EEProcessHandlerHelper(null, new TestCommonModel("h", 1, false, null), null))), "a remote run without artifacts has no policy");
  }

  @Test
  void policiesOfferedByExecutorConfigurationAndFrameDeactivation() {
    TestCommonModel local = new TestCommonModel("localhost", 8080, true, null);
    // Local run without deployed artifacts: restart-server is offered, but nothing on frame
    // deactivation.
    assertEquals(List.of("restart-server"), ids(DefaultRunExecutor.getRunExecutorInstance(), local, false));
    assertEquals(List.of(), ids(DefaultRunExecutor.getRunExecutorInstance(), local, true));
    local.deployedArtifacts.add(new Artifact() {
    });
    // With one deployed artifact the debug executor offers hot-swap-classes ahead of
    // restart-server, and only hot swap on frame deactivation.
    assertEquals(List.of("hot-swap-classes", "restart-server"), ids(DefaultDebugExecutor.getDebugExecutorInstance(), local, false));
    assertEquals(List.of("hot-swap-classes"), ids(DefaultDebugExecutor.getDebugExecutorInstance(), local, true));
    // Lookup by id returns the same singleton that getInstance gives.
    assertSame(UpdatingRunningApplicationUtil.findPolicy("hot-swap-classes"), HotSwapClassesUpdatingPolicy.getInstance());
    assertEquals("Hot &swap classes", HotSwapClassesUpdatingPolicy.getInstance().getDescription());
  }

  @Test
  void redeployGoesThroughTheProviderAndTheStatusReachesTheConsole() throws Exception {
    Artifact war = new Artifact() {
    };
    TestCommonModel.Admin admin = new TestCommonModel.Admin() {
      public void startDeploy(DeploymentModel deployment, File source, JavaeeAdminDeployCallback callback) {
        // The admin reports DEPLOYED straight from startDeploy, inside the same call.
        callback.setDeploymentStatus(deployment, DeploymentStatus.DEPLOYED);
      }
    };
    try (ServerSocket port = new ServerSocket(0)) {
      // var keeps the anonymous subclass type, so the test can read its deployment field later.
      var model = new TestCommonModel("localhost", port.getLocalPort(), false, admin) {
        final DeploymentModel deployment = new DeploymentModel() {
          public CommonModel getCommonModel() {
            // Inside the anonymous DeploymentModel, this is the deployment itself, and an
            // anonymous class has no name to qualify this with, so this helper returns the
            // enclosing configuration.
            return deploymentsModel();
          }

          public DeploymentSource getDeploymentSource() {
            return new DeploymentSource() {
              public String getPresentableName() {
                return "shop.war";
              }

              public File getFile() {
                return new File("shop.war");
              }
            };
          }
        };

        CommonModel deploymentsModel() {
          return this;
        }

        public DeploymentProvider getDeploymentProvider() {
          return new DeploymentProvider() {
            // The provider deploys by handing the model to the server instance it receives.
            public void doDeploy(Project project, J2EEServerInstance serverInstance, DeploymentModel model) {
              ((JavaeeServerInstance)serverInstance).deploy(model);
            }

            public boolean isResourcesReloadingSupported(CommonModel commonModel, ArtifactType artifactType) {
              return false;
            }
          };
        }

        public DeploymentSettings getDeploymentSettings() {
          return new DeploymentSettings() {
            public Collection<? extends DeploymentModel> getDeploymentModels() {
              return List.of(deployment);
            }

            public DeploymentModel getOrCreateModel(Artifact artifact) {
              // Only the war artifact maps to the deployment; any other artifact gets null.
              return artifact == war ? deployment : null;
            }
          };
        }
      };
      // The war is listed as deployed, and getOrCreateModel maps it to the deployment.
      model.deployedArtifacts.add(war);
      // The server uses the project's DeploymentManagerEx as its status manager, so the status set
      // by the admin is expected there afterwards.
      JavaeeServerInstanceImpl server = new JavaeeServerInstanceImpl(model, DeploymentManagerEx.getInstanceEx(model.getProject()));
      server.prepare();
      // A run handler whose waitFor returns true at once.
      ProcessHandler run = new ProcessHandler() {
        public boolean waitFor(long timeoutInMilliseconds) {
          return true;
        }
      };
      ConsoleViewImpl console = new ConsoleViewImpl(model.getProject(), false);
      // The console attached to the run is where the test expects the deployment status message to
      // appear.
      console.attachToProcess(run);
      // The server is started with the run before connecting.
      server.start(run);
      assertTrue(server.connect());

      // The policy is looked up by id and run directly, with no parent executor and not on frame
      // deactivation.
      UpdatingRunningApplicationUtil.findPolicy("redeploy-artifacts").runUpdate(model.getProject(), null, server, run, false);
      // Only the end of the console text is compared; the expected line ends with the artifact's
      // presentable name and "Deployed".
      assertTrue(console.getText().endsWith("] Artifact shop.war: Deployed\n"), console.getText());
      assertEquals(DeploymentStatus.DEPLOYED, DeploymentManagerEx.getInstanceEx(model.getProject()).getDeploymentStatus(model.deployment));
    }
  }

  static List<String> ids(Executor executor, TestCommonModel model, boolean onFrameDeactivation) {
    List<String> result = new ArrayList<>();
    // Collects the ids of the available policies in the order they are returned.
    for (UpdatingPolicy p : UpdatingRunningApplicationUtil.getAvailablePolicies(executor, model, onFrameDeactivation)) result.add(p.getId());
    return result;
  }
}

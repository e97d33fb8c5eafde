/*
 * Tests the project wizard step that picks the local folder. It covers how isComplete judges the
 * model's scenario, project name and path, which step follows, and what commit stores. The step
 * reads the shared model, so changing the scenario after _init changes its verdict without
 * re-initialising.
 */
package com.jetbrains.plugins.webDeployment.actions.createproject;

import com.intellij.ide.impl.ProjectUtil;
import com.jetbrains.plugins.webDeployment.config.WebServersConfigManager;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class SpecifyLocalPathStepTest {
  @Test
  void proposesAPathUnderTheBaseFolderAndCommitsIt() throws Exception {
    // With no servers configured, the remote-server scenario is expected to lead to the add-server
    // step.
    WebServersConfigManager.getInstance().setServers(List.of());
    CreateProjectModel model = new CreateProjectModel();
    model.scenario = CreateProjectModel.Scenario.RemoteServer;
    model.projectName = "site";
    SpecifyLocalPathStep step = new SpecifyLocalPathStep(model);
    step._init();
    assertTrue(step.isComplete());
    assertEquals(AddServerStep.ID, step.getNextStepId());
    step.commit(null);
    // Commit stores the canonical path of the project name under the base folder.
    assertEquals(new File(ProjectUtil.getBaseDir(), "site").getCanonicalPath(), model.localPath);
    assertTrue(model.isDefaultConfigUsed());
  }

  @Test
  void uncPathsAreRefusedUnlessNoServerIsUsed() {
    CreateProjectModel model = new CreateProjectModel();
    model.scenario = CreateProjectModel.Scenario.RemoteServer;
    model.projectName = "site";
    // A UNC path, \\server\share, with each backslash escaped in the literal.
    model.localPath = "\\\\server\\share";
    SpecifyLocalPathStep step = new SpecifyLocalPathStep(model);
    step._init();
    assertFalse(step.isComplete());
    model.scenario = CreateProjectModel.Scenario.NoServer;
    assertTrue(step.isComplete());
  }

  @Test
  void anEmptyProjectNameIsRefusedWithoutAServerToo() {
    SpecifyLocalPathStep step = new SpecifyLocalPathStep(new CreateProjectModel());
    step._init();
    assertFalse(step.isComplete());
  }
}

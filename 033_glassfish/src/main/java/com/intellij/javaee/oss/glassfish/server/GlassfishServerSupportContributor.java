/*
 * Completes a local GlassFish run configuration created through framework support: picks the first
 * domain the model reports, then copies that model's debug port, from GlassfishDebugConfig, into
 * the debug runner settings of the matching run configuration.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.execution.RunManager;
import com.intellij.execution.RunnerAndConfigurationSettings;
import com.intellij.execution.RunnerRegistry;
import com.intellij.execution.configurations.DebuggingRunnerData;
import com.intellij.execution.configurations.RunnerSettings;
import com.intellij.execution.executors.DefaultDebugExecutor;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.javaee.oss.server.ServerSupportContributorBase;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.supportProvider.JavaeeFrameworkSupportContributionModel;
import com.intellij.openapi.util.JDOMExternalizable;

import java.util.List;

public class GlassfishServerSupportContributor extends ServerSupportContributorBase<GlassfishLocalModel> {
  public GlassfishServerSupportContributor() {
    super(GlassfishLocalModel.class);
  }

  protected void doSetupServerRunConfiguration(final GlassfishLocalModel glassfishModel,
                                               final CommonModel commonModel,
                                               final JavaeeFrameworkSupportContributionModel frameworkModel) {

    final List<String> domains = glassfishModel.getDomains();
    // With no domains, DOMAIN keeps its current value. This runs before setDebugPort, which passes
    // the updated model to GlassfishDebugConfig.get.
    if(!domains.isEmpty()) glassfishModel.DOMAIN = domains.get(0);

    setDebugPort(commonModel, glassfishModel);
  }

  private static void setDebugPort(final CommonModel commonModel, final GlassfishLocalModel glassfishModel) {
    final RunManager runManager = RunManager.getInstance(commonModel.getProject());

    final ProgramRunner debugRunner = RunnerRegistry.getInstance().getRunner(DefaultDebugExecutor.EXECUTOR_ID, commonModel);

    // Every stored setting of the same configuration type whose configuration equals commonModel
    // is updated.
    for (RunnerAndConfigurationSettings settings : runManager.getConfigurationSettings(commonModel.getType())) {
      if (settings.getConfiguration().equals(commonModel)) {
        final RunnerSettings runnerSettings = settings.getRunnerSettings(debugRunner);
        // Settings without data for the debug runner, or with data of another type, are skipped
        // silently.
        if (runnerSettings != null) {
          final JDOMExternalizable data = runnerSettings.getData();
          if (data instanceof DebuggingRunnerData) {
            ((DebuggingRunnerData)data).setDebugPort(GlassfishDebugConfig.get(glassfishModel));
          }
        }
      }
    }
  }
}

/*
 * Creates and recognises gulp run configurations from an editor context: when the context's PSI
 * element lies in a JavaScript file whose name looks like a gulpfile, it derives settings pointing
 * at that file and at the enclosing task, or at "default" when no task encloses the element.
 * setupConfigurationFromContext applies those settings and names the configuration after its
 * tasks, while isConfigurationFromContext rebuilds them from the same context and compares only
 * gulpfile path and tasks with an existing configuration.
 */
package com.intellij.lang.javascript.buildTools.gulp.rc;

import com.intellij.execution.Location;
import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.ConfigurationFromContext;
import com.intellij.execution.actions.RunConfigurationProducer;
import com.intellij.lang.javascript.buildTools.gulp.GulpUtil;
import com.intellij.lang.javascript.buildTools.gulp.GulpfilePsiStructure;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.ObjectUtils;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GulpRunConfigurationProducer extends RunConfigurationProducer<GulpRunConfiguration> {

  protected GulpRunConfigurationProducer() {
    super(GulpConfigurationType.getInstance());
  }

  /**
   * Returns false when the context is not inside a gulpfile; otherwise sourceElement receives the
   * enclosing task call or the whole file.
   */
  @Override
  protected boolean setupConfigurationFromContext(GulpRunConfiguration configuration,
                                                  ConfigurationContext context,
                                                  Ref<PsiElement> sourceElement) {
    GulpRunSettings runSettings = createRunSettingsFromContext(
      configuration.getRunSettings(), context, sourceElement
    );
    if (runSettings == null) {
      return false;
    }
    setupConfigurationFromSettings(configuration, runSettings);
    return true;
  }

  public static void setupConfigurationFromSettings(@NotNull GulpRunConfiguration configuration,
                                                    @NotNull GulpRunSettings runSettings) {
    configuration.setRunSettings(runSettings);
    // The name is derived from the task list, so a configuration for task "build" is named
    // "build".
    configuration.setName(buildName(runSettings.getTasks()));
  }

  @Override
  public boolean isConfigurationFromContext(GulpRunConfiguration configuration,
                                            ConfigurationContext context) {
    // No source element is requested because matching only needs the derived settings.
    GulpRunSettings thisRunSettings = createRunSettingsFromContext(
      configuration.getRunSettings(), context, null
    );
    if (thisRunSettings == null) {
      return false;
    }
    // Node options, environment variables and other settings are ignored, so configurations
    // differing only in those still match this context.
    return thisRunSettings.equalsInGulpfilePathAndTasks(configuration.getRunSettings());
  }

  /**
   * Returns true for every pair, so this producer's configuration is preferred over any other one
   * offered for the same context.
   */
  public boolean isPreferredConfiguration(ConfigurationFromContext self, ConfigurationFromContext other) {
    return true;
  }

  @Nullable
  private static GulpRunSettings createRunSettingsFromContext(@NotNull GulpRunSettings templateRunSettings,
                                                              @NotNull ConfigurationContext context,
                                                              @Nullable Ref<PsiElement> sourceElement) {
    final Location location = context.getLocation();
    if (location == null) {
      return null;
    }
    final PsiElement element = location.getPsiElement();

    final JSFile psiGulpfile = getGulpfile(element);
    if (psiGulpfile == null) {
      return null;
    }
    final VirtualFile virtualGulpfile = psiGulpfile.getVirtualFile();
    if (virtualGulpfile == null) {
      return null;
    }

    Pair<String, JSCallExpression> taskPair = GulpfilePsiStructure.findEnclosingTask(element, psiGulpfile);

    // Starting from the template keeps its other settings (such as Node options and environment
    // variables); only gulpfile path and tasks are overwritten.
    GulpRunSettings.Builder builder = new GulpRunSettings.Builder(templateRunSettings);
    builder.setGulpfilePath(FileUtil.toSystemDependentName(virtualGulpfile.getPath()));
    PsiElement leastEnclosingElement;
    if (taskPair != null) {
      builder.setTasks(Collections.singletonList(taskPair.getFirst()));
      leastEnclosingElement = taskPair.getSecond();
    } else {
      // With no enclosing task, the "default" task is used and the whole file becomes the source
      // element.
      builder.setTasks(Collections.singletonList("default"));
      leastEnclosingElement = psiGulpfile;
    }
    // sourceElement is null when called from isConfigurationFromContext.
    if (sourceElement != null) {
      sourceElement.set(leastEnclosingElement);
    }

    return builder.build();
  }

  @Nullable
  private static JSFile getGulpfile(@NotNull PsiElement element) {
    final JSFile jsFile;
    // The element may be the file itself or something inside it; tryCast yields null for a file
    // that is not a JSFile.
    if (element instanceof PsiFile) {
      jsFile = ObjectUtils.tryCast(element, JSFile.class);
    } else {
      PsiFile file = element.getContainingFile();
      jsFile = ObjectUtils.tryCast(file, JSFile.class);
    }
    // Whether it is a gulpfile is decided from the file name alone.
    if (jsFile != null && GulpUtil.isFileLookingLikeGulpfile(jsFile.getName())) {
      return jsFile;
    } else {
      return null;
    }
  }

  private static String buildName(@NotNull List<String> tasks) {
    // An empty list gives "default"; ["build", "lint"] gives "build, lint".
    if (tasks.isEmpty()) {
      return "default";
    } else {
      return StringUtil.join(tasks, ", ");
    }
  }
}

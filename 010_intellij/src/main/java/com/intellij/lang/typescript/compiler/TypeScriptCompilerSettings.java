package com.intellij.lang.typescript.compiler;

import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The TypeScript compiler settings of a project, as the TypeScript service reads them. The service is
 * on by default; it runs the service script named here with Node.js.
 */
public class TypeScriptCompilerSettings {
  private boolean myUseService = true;
  @Nullable private String myServicePath;
  private boolean myRecompileOnChanges;
  private boolean myUseMainFile;
  @Nullable private String myMainFilePath;
  @NotNull private String myScopeName = "Project Files";
  private boolean myShowAllProjectErrors;
  private boolean myUseDeprecatedSettings;
  private boolean myHasOutDirectory;
  @Nullable private String myOutDirectory;
  @Nullable private String myDefaultServiceOptions;
  private boolean myUseServiceForProjectsWithoutConfig;

  @NotNull
  public static TypeScriptCompilerSettings getSettings(@NotNull Project project) {
    return ServiceManager.getService(project, TypeScriptCompilerSettings.class);
  }

  public boolean useService() {
    return myUseService;
  }

  public void setUseService(boolean useService) {
    myUseService = useService;
  }

  /** The script of the TypeScript language service that Node.js runs. */
  @Nullable
  public String getServicePath() {
    return myServicePath;
  }

  public void setServicePath(@Nullable String servicePath) {
    myServicePath = servicePath;
  }

  public boolean isRecompileOnChanges() {
    return myRecompileOnChanges;
  }

  public void setRecompileOnChanges(boolean recompileOnChanges) {
    myRecompileOnChanges = recompileOnChanges;
  }

  public boolean useMainFile() {
    return myUseMainFile;
  }

  public void setUseMainFile(boolean useMainFile) {
    myUseMainFile = useMainFile;
  }

  @Nullable
  public String getMainFilePath() {
    return myMainFilePath;
  }

  public void setMainFilePath(@Nullable String mainFilePath) {
    myMainFilePath = mainFilePath;
  }

  /** The name of the scope whose files are compiled on change. */
  @NotNull
  public String getScopeName() {
    return myScopeName;
  }

  public boolean isShowAllProjectErrors() {
    return myShowAllProjectErrors;
  }

  public void setShowAllProjectErrors(boolean showAllProjectErrors) {
    myShowAllProjectErrors = showAllProjectErrors;
  }

  /** Whether the options of the settings (not a tsconfig.json) rule the compile. */
  public boolean useDeprecatedSettings() {
    return myUseDeprecatedSettings;
  }

  public boolean isHasOutDirectory() {
    return myHasOutDirectory;
  }

  @Nullable
  public String getOutDirectory() {
    return myOutDirectory;
  }

  /** The compiler options for files that no tsconfig.json covers. */
  @Nullable
  public String getDefaultServiceOptions() {
    return myDefaultServiceOptions;
  }

  public boolean useServiceForProjectsWithoutConfig() {
    return myUseServiceForProjectsWithoutConfig;
  }
}

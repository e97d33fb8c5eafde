package com.jetbrains.php.framework.data;

import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The command line tools of the IDE (description files in the configuration folder's commandlinetools), with the console
 * settings; the project's own tools are kept by the project's data service.
 */
public class FrameworkDataService extends FrameworkDataServiceBase {
  @NonNls private static final String EXTENSION = ".xml";
  private static boolean ourConsoleInToolWindow;
  private static Charset ourConsoleCharset = Charset.defaultCharset();

  public FrameworkDataService() {
    initialize();
  }

  public static FrameworkDataService getInstance() {
    return ServiceManager.getService(FrameworkDataService.class);
  }

  @Override
  protected VirtualFile getDescriptionsDir(boolean create) {
    File configDir = new File(PathManager.getConfigPath());
    if (!configDir.isDirectory() && (!create || !configDir.mkdirs())) return null;
    VirtualFile config = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(configDir);
    return config == null ? null : getOrCreateChildDir(config, DIRECTORY, create);
  }

  @Override
  protected boolean isProjectLevel() {
    return false;
  }

  /** The project's tools with the IDE's: alias and invoke text (a project tool wins over an IDE one of the same alias). */
  public static Map<String, String> getAliasesAndInvokeTexts(@NotNull Project project) {
    Map<String, String> result = new HashMap<String, String>(getInstance().getAliasesAndInvokeTexts());
    result.putAll(getProjectService(project).getAliasesAndInvokeTexts());
    return result;
  }

  /** The commands of the project's tools and the IDE's. */
  public static List<FrameworkCommand> getAllCommands(@NotNull Project project) {
    List<FrameworkCommand> commands = new java.util.ArrayList<FrameworkCommand>(getInstance().getCommands());
    commands.addAll(getProjectService(project).getCommands());
    return commands;
  }

  /** The project's tools. */
  public static FrameworkDataServiceBase getProjectService(@NotNull Project project) {
    return ServiceManager.getService(project, FrameworkProjectDataService.class);
  }

  /** The description file of the tool of the name. */
  public static String getFileName(@NotNull String frameworkName) {
    return frameworkName.replaceAll("[^\\w.-]", "_") + EXTENSION;
  }

  public static String getFrameworkNameFromFileName(@NotNull String fileName) {
    return fileName.endsWith(EXTENSION) ? fileName.substring(0, fileName.length() - EXTENSION.length()) : fileName;
  }

  /** Whether the console is a tool window (else a popup). */
  public static boolean isConsoleInToolWindow() {
    return ourConsoleInToolWindow;
  }

  public static void setConsoleInToolWindow(boolean consoleInToolWindow) {
    ourConsoleInToolWindow = consoleInToolWindow;
  }

  public static Charset getConsoleCharset() {
    return ourConsoleCharset;
  }

  /** A description file as edited: its tool (null where it could not be read), the error, its name and level. */
  public static class FrameworkFileData {
    private final FrameworkConfigurationDescription myFramework;
    private final String myErrorMessage;
    private final String myFileName;
    private final boolean myProjectLevel;

    public FrameworkFileData(@Nullable FrameworkConfigurationDescription framework, @Nullable String errorMessage, @NotNull String fileName,
                             boolean projectLevel) {
      myFramework = framework;
      myErrorMessage = errorMessage;
      myFileName = fileName;
      myProjectLevel = projectLevel;
    }

    @Nullable
    public FrameworkConfigurationDescription getFramework() {
      return myFramework;
    }

    @Nullable
    public String getErrorMessage() {
      return myErrorMessage;
    }

    public String getFileName() {
      return myFileName;
    }

    public boolean isProjectLevel() {
      return myProjectLevel;
    }
  }
}

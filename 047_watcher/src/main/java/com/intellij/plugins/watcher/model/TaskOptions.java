/*
 * Holds the settings of one watcher task: the program to run with its arguments, working directory
 * and environment, which files trigger it, where its output goes and how exit codes are treated.
 * Most members are plain accessors, but setProgram stores the path in system-independent form and
 * setEnvs turns null into an empty map. equals and hashCode cover all sixteen fields, and
 * createCopy builds a separate instance with its own environment map and copied output filters.
 * getFileScope narrows a named search scope to files whose type matches the one getFileType
 * derives from the file extension setting.
 */
package com.intellij.plugins.watcher.model;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import com.intellij.openapi.fileTypes.UnknownFileType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.plugins.watcher.util.TaskUtils;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.tools.FilterInfo;
import com.intellij.util.containers.ContainerUtil;

import gnu.trove.THashMap;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TaskOptions {
  private String name;
  private String description;
  private String myProgram;
  private String myArguments;
  private String myWorkingDir;
  /**
   * A new task starts with syntax-error checking, immediate sync and root-only tracking switched
   * on, and with output not taken from stdout.
   */
  private boolean myCheckSyntaxErrors = true;
  private boolean myImmediateSync = true;
  private boolean myTrackOnlyRoot = true;
  private boolean myOutputFromStdout = false;
  private String myScopeName;
  private String myFileExtension;
  private String myOutput;
  private ExitCodeBehavior myExitCodeBehavior = ExitCodeBehavior.ERROR;
  private Map<String, String> myEnv = Collections.emptyMap();
  private boolean myPassParentEnvs = true;
  /**
   * createCopy reads this array's length and calls createCopy on each element, so when copying,
   * the array and its elements must be non-null.
   */
  private FilterInfo[] myOutputFilters = new FilterInfo[0];


  public String getName() {
    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(final String description) {
    this.description = description;
  }

  public String getProgram() {
    return myProgram;
  }

  public void setProgram(final String program) {
    // notNullize turns null into an empty string before separators are converted, so after any
    // setProgram call getProgram returns "" rather than null; for example "C:\tools\run.bat" is
    // stored as "C:/tools/run.bat".
    this.myProgram = FileUtil.toSystemIndependentName(StringUtil.notNullize(program));
  }

  public void setArguments(final String arguments) {
    this.myArguments = arguments;
  }

  public String getArguments() {
    return myArguments;
  }

  public void setWorkingDir(final String workingDir) {
    this.myWorkingDir = workingDir;
  }

  public String getWorkingDir() {
    return myWorkingDir;
  }

  public void setTrackOnlyRoot(final boolean trackOnlyRoot) {
    this.myTrackOnlyRoot = trackOnlyRoot;
  }

  public boolean isTrackOnlyRoot() {
    return myTrackOnlyRoot;
  }

  public void setScopeName(final String scopeName) {
    this.myScopeName = scopeName;
  }

  public String getScopeName() {
    return myScopeName;
  }

  /**
   * The value may be an extension, the fake any-file type's default extension, or a file type
   * name, and getFileType uses only the part before the first ';' for the extension lookup.
   */
  public void setFileExtension(final String fileMask) {
    this.myFileExtension = fileMask;
  }

  @Nullable
  public String getFileExtension() {
    return myFileExtension;
  }

  public void setOutput(final String output) {
    this.myOutput = output;
  }

  public String getOutput() {
    return myOutput;
  }

  public boolean isOutputFromStdout() {
    return myOutputFromStdout;
  }

  public void setOutputFromStdout(final boolean outputFromStdout) {
    this.myOutputFromStdout = outputFromStdout;
  }

  public void setEnvs(@Nullable final Map<String, String> env) {
    // The given map is stored as is, so later changes the caller makes to it show through getEnv;
    // only createCopy makes its own copy.
    this.myEnv = env != null? env : Collections.<String, String>emptyMap();
  }

  @NotNull
  public Map<String, String> getEnv() {
    return myEnv;
  }

  public void setPassParentEnvs(final boolean passParentEnvs) {
    this.myPassParentEnvs = passParentEnvs;
  }

  public boolean isPassParentEnvs() {
    return myPassParentEnvs;
  }

  public FilterInfo[] getOutputFilters() {
    return myOutputFilters;
  }

  public void setOutputFilters(final FilterInfo[] outputFilters) {
    this.myOutputFilters = outputFilters;
  }

  @NotNull
  public ExitCodeBehavior getExitCodeBehavior() {
    return myExitCodeBehavior;
  }

  public void setExitCodeBehavior(@NotNull final ExitCodeBehavior exitCodeBehavior) {
    this.myExitCodeBehavior = exitCodeBehavior;
  }

  public boolean isCheckSyntaxErrors() {
    return myCheckSyntaxErrors;
  }

  public void setCheckSyntaxErrors(final boolean checkSyntaxErrors) {
    this.myCheckSyntaxErrors = checkSyntaxErrors;
  }

  public boolean isImmediateSync() {
    return myImmediateSync;
  }

  public void setImmediateSync(final boolean immediateSync) {
    this.myImmediateSync = immediateSync;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final TaskOptions options = (TaskOptions)o;

    // Booleans are checked first because they are cheap; env uses map equality, output filters are
    // compared element by element, and any field added here must also go into hashCode so that
    // equal objects hash equally.
    if (myOutputFromStdout != options.myOutputFromStdout) return false;
    if (myPassParentEnvs != options.myPassParentEnvs) return false;
    if (myTrackOnlyRoot != options.myTrackOnlyRoot) return false;
    if (myCheckSyntaxErrors != options.myCheckSyntaxErrors) return false;
    if (myImmediateSync != options.myImmediateSync) return false;
    if (!Objects.equals(description, options.description)) return false;
    if (!Objects.equals(myArguments, options.myArguments)) return false;
    if (myEnv != null ? !myEnv.equals(options.myEnv) : options.myEnv != null) return false;
    if (myExitCodeBehavior != options.myExitCodeBehavior) return false;
    if (!Objects.equals(myFileExtension, options.myFileExtension)) return false;
    if (!Objects.equals(myOutput, options.myOutput)) return false;
    if (!Arrays.equals(myOutputFilters, options.myOutputFilters)) return false;
    if (!Objects.equals(myProgram, options.myProgram)) return false;
    if (!Objects.equals(myScopeName, options.myScopeName)) return false;
    if (!Objects.equals(myWorkingDir, options.myWorkingDir)) return false;
    if (name != null ? !name.equals(options.name) : options.name != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same fields as equals with the usual multiply-by-31 scheme; a null contributes
    // 0 and a boolean 1 or 0, so the field order here fixes the resulting value.
    int result = name != null ? name.hashCode() : 0;
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (myProgram != null ? myProgram.hashCode() : 0);
    result = 31 * result + (myArguments != null ? myArguments.hashCode() : 0);
    result = 31 * result + (myWorkingDir != null ? myWorkingDir.hashCode() : 0);
    result = 31 * result + (myCheckSyntaxErrors ? 1 : 0);
    result = 31 * result + (myImmediateSync ? 1 : 0);
    result = 31 * result + (myTrackOnlyRoot ? 1 : 0);
    result = 31 * result + (myOutputFromStdout ? 1 : 0);
    result = 31 * result + (myScopeName != null ? myScopeName.hashCode() : 0);
    result = 31 * result + (myFileExtension != null ? myFileExtension.hashCode() : 0);
    result = 31 * result + (myOutput != null ? myOutput.hashCode() : 0);
    result = 31 * result + (myExitCodeBehavior != null ? myExitCodeBehavior.hashCode() : 0);
    result = 31 * result + (myEnv != null ? myEnv.hashCode(): 0);
    result = 31 * result + (myPassParentEnvs ? 1: 0);
    result = 31 * result + (myOutputFilters != null ? Arrays.hashCode(myOutputFilters): 0);
    return result;
  }

  /**
   * Strings and the enum value are shared because they are immutable, while the environment map
   * and the filter array are rebuilt so that editing the copy leaves this instance unchanged.
   */
  public TaskOptions createCopy() {
    TaskOptions result = new TaskOptions();

    result.setName(name);
    result.setDescription(description);
    result.setProgram(myProgram);
    result.setArguments(myArguments);
    result.setWorkingDir(myWorkingDir);
    result.setCheckSyntaxErrors(myCheckSyntaxErrors);
    result.setImmediateSync(myImmediateSync);
    result.setTrackOnlyRoot(myTrackOnlyRoot);
    result.setOutputFromStdout(myOutputFromStdout);
    result.setScopeName(myScopeName);
    result.setFileExtension(myFileExtension);
    result.setOutput(myOutput);
    result.setExitCodeBehavior(myExitCodeBehavior);
    result.setEnvs(new THashMap<String, String>(myEnv));
    result.setPassParentEnvs(myPassParentEnvs);

    FilterInfo[] filterInfos = new FilterInfo[myOutputFilters.length];
    for (int i = 0; i < myOutputFilters.length; i++) {
      // Each filter is copied through its own createCopy, so the two arrays never share FilterInfo
      // objects.
      filterInfos[i] = myOutputFilters[i].createCopy();
    }
    result.setOutputFilters(filterInfos);
    return result;
  }


  @Override
  public String toString() {
    // The text lists the name, program, paths and flags, but leaves out the environment, the
    // parent-environment flag and the output filters.
    return "TaskOptions{" +
           "name='" + name + '\'' +
           ", description='" + description + '\'' +
           ", myProgram='" + myProgram + '\'' +
           ", myArguments='" + myArguments + '\'' +
           ", myWorkingDir='" + myWorkingDir + '\'' +
           ", myCheckSyntaxErrors=" + myCheckSyntaxErrors +
           ", myImmediateSync=" + myImmediateSync +
           ", myTrackOnlyRoot=" + myTrackOnlyRoot +
           ", myOutputFromStdout=" + myOutputFromStdout +
           ", myScopeName='" + myScopeName + '\'' +
           ", myFileExtension='" + myFileExtension + '\'' +
           ", myOutput='" + myOutput + '\'' +
           ", myExitCodeBehavior=" + myExitCodeBehavior +
           '}';
  }

  /**
   * The three choices for handling a process exit code, each with a display name; a new
   * TaskOptions uses ERROR.
   */
  public static enum ExitCodeBehavior {
    ALWAYS("Always"), ERROR("Error"), NEVER("Never");

    private final String myDisplayName;

    ExitCodeBehavior(final String name) {
      myDisplayName = name;
    }

    public String getDisplayName() {
      return myDisplayName;
    }
  }


  @NotNull
  public GlobalSearchScope getFileScope(@NotNull Project project) {
    // A file must lie in both the scope found by name and the file-type scope; because
    // FileTypeScope calls getFileType on every contains check, a later change to the extension
    // setting is reflected at once.
    return TaskUtils.findScopeByName(project, myScopeName).intersectWith(new FileTypeScope());
  }

  /**
   * Declared as an inner class so that it can read the enclosing task's extension setting through
   * getFileType.
   */
  private class FileTypeScope extends GlobalSearchScope {
    public boolean contains(@NotNull VirtualFile file) {
      final FileType fileType = getFileType();
      // When the setting names the fake any-file type, every file passes without its own type
      // being checked.
      if (fileType == TaskUtils.FAKE_ANY_FILE_TYPE) return true;

      // File types are compared by identity, so when the setting is empty (UnknownFileType) only
      // files of unknown type match.
      return file.getFileType() == fileType;
    }

    @Override
    public int compare(@NotNull VirtualFile file1, @NotNull VirtualFile file2) {
      // Returning 0 gives no file priority over another within this scope.
      return 0;
    }

    @Override
    public boolean isSearchInModuleContent(@NotNull Module aModule) {
      return true;
    }

    @Override
    public boolean isSearchInLibraries() {
      // Library files are excluded from this scope, so the intersection never includes them.
      return false;
    }
  }

  /**
   * Resolves the setting in order: empty gives UnknownFileType, a case-insensitive match of the
   * fake type's default extension gives that fake type, then a lookup by extension, and finally a
   * registered file type whose name equals the whole setting case-insensitively.
   */
  public FileType getFileType() {
    if (StringUtil.isEmpty(myFileExtension)) return UnknownFileType.INSTANCE;
    if (TaskUtils.FAKE_ANY_FILE_TYPE.getDefaultExtension().equalsIgnoreCase(myFileExtension)) return TaskUtils.FAKE_ANY_FILE_TYPE;

    String extension = myFileExtension;
    // only the part before the first ';' is treated as the extension
    int cmdlinePart = extension.indexOf(';');
    // Only a ';' after index 0 cuts the value, so "js;x" is looked up as "js", while ";x" is kept
    // as it is.
    if (cmdlinePart > 0) extension = extension.substring(0, cmdlinePart);

    FileType ft = FileTypeManager.getInstance().getFileTypeByExtension(extension);
    if (ft != UnknownFileType.INSTANCE) return ft;

    ft = ContainerUtil.find(FileTypeManager.getInstance().getRegisteredFileTypes(), new Condition<FileType>() {
      public boolean value(FileType type) {
        // Compares against the full setting, including any ';' suffix, so "js;x" reaches this
        // point and matches only a type whose name is literally "js;x".
        return myFileExtension.equalsIgnoreCase(type.getName());
      }
    });
    return ft == null ? UnknownFileType.INSTANCE : ft;
  }
}

/*
 * Keeps the project's Flow settings as one immutable settings object and saves it as XML in the
 * workspace file. getState writes three child elements, and loadState reads them back onto a
 * builder seeded from the current settings. Whole objects are swapped in by loadState or
 * setFlowSettings and never edited in place. A static helper lists candidate Flow executables from
 * PATH and from flow-bin packages under the project.
 */
package com.intellij.lang.javascript.flow;

import com.intellij.execution.configurations.PathEnvironmentVariableUtil;
import com.intellij.javascript.nodejs.CompletionModuleInfo;
import com.intellij.javascript.nodejs.ModuleType;
import com.intellij.javascript.nodejs.NodeModuleSearchUtil;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.State;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.containers.ContainerUtil;

import java.io.File;
import java.util.List;

import org.jdom.Element;
import org.jdom.Text;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@State(name = "JsFlowSettings", storages = {@Storage(value = "$WORKSPACE_FILE$")})
public class FlowJSSettingsManager implements PersistentStateComponent<Element> {
  // Child element names shared by getState and loadState; renaming one makes values saved under
  // the old name unreadable.
  private static final String ENABLED = "service-enabled";
  private static final String EXE_PATH = "exe-path";
  private static final String RESOLVE_ENABLE = "annotation-enable";


  // Always replaced as a whole, so readers holding the old object never see a half-updated state.
  private FlowJSSettings myFlowSettings;

  public FlowJSSettingsManager(@NotNull Project project) {
    // Until loadState runs, the settings are builder defaults with resolving switched off.
    myFlowSettings = new FlowJSSettings.Builder().setFlowResolveEnable(false).build();
  }

  @Override
  @Nullable
  public Element getState() {
    final FlowJSSettings settings = myFlowSettings;
    final Element root = new Element("js-flow-settings");
    Element enabledElement = new Element(ENABLED);
    enabledElement.addContent(new Text(Boolean.toString(settings.isEnabled())));
    root.addContent(enabledElement);

    Element exePathElement = new Element(EXE_PATH);
    exePathElement.addContent(new Text(settings.getFlowExecutablePath()));
    root.addContent(exePathElement);

    Element resolveEnableElement = new Element(RESOLVE_ENABLE);
    resolveEnableElement.addContent(new Text(Boolean.toString(settings.getFlowResolveEnable())));
    root.addContent(resolveEnableElement);

    return root;
  }

  @Override
  public void loadState(Element state) {
    if (state != null) {
      // Seeding from the current settings means any element missing from the saved XML keeps its
      // current value instead of resetting.
      final FlowJSSettings.Builder builder = myFlowSettings.createBuilder();
      final Element enabledChild = state.getChild(ENABLED);
      final Element exePathElement = state.getChild(EXE_PATH);
      final String exePathText = exePathElement != null ? exePathElement.getText() : null;
      if (exePathText != null) {
        builder.setFlowExecutablePath(exePathText);
      }
      // Without a service-enabled element, enabled is inferred from the path: a stored
      // "/usr/bin/flow" gives true, and a missing or empty path gives false. Boolean.valueOf
      // treats any text other than "true", ignoring case, as false.
      builder.setEnabled(enabledChild == null ? !StringUtil.isEmpty(exePathText) : Boolean.valueOf(enabledChild.getText()));

      final Element resolveEnable = state.getChild(RESOLVE_ENABLE);
      // An absent element leaves the seeded resolve flag unchanged.
      if (resolveEnable != null) {
        builder.setFlowResolveEnable(Boolean.valueOf(resolveEnable.getText()));
      }
      myFlowSettings = builder.build();
    }
  }

  // PATH matches are added first, then each flow-bin/vendor/<basename> file found from the project
  // base dir. removeDuplicates drops paths found by both routes.
  public static List<String> calcPossibleFlowExecutableFiles(final Project project) {
    List<String> paths = ContainerUtil.newArrayList();
    final String basename = getFlowExecutableFilename();
    List<File> files = PathEnvironmentVariableUtil.findAllExeFilesInPath(basename);
    for (File file : files) {
      paths.add(file.getAbsolutePath());
    }

    List<CompletionModuleInfo> infos = ContainerUtil.newArrayList();
    NodeModuleSearchUtil.findModulesWithName(infos, "flow-bin", project.getBaseDir(), null, false);
    for (CompletionModuleInfo info : infos) {
      String path = info.getAbsolutePath();
      // Only modules found as node_modules directories with a known path can hold the vendor
      // binary.
      if (info.getType() == ModuleType.NODE_MODULES_DIR && path != null) {
        File bowerPackageDir = new File(FileUtil.toSystemDependentName(path));
        if (bowerPackageDir.isDirectory()) {
          // For example <path>/vendor/flow.exe on Windows, or <path>/vendor/flow elsewhere.
          File exe = new File(bowerPackageDir, "vendor" + File.separator + basename);
          if (exe.isFile()) {
            paths.add(exe.getAbsolutePath());
          }
        }
      }
    }
    ContainerUtil.removeDuplicates(paths);
    return paths;
  }

  @NotNull
  @Contract(pure = true)
  static String getFlowExecutableFilename() {
    return SystemInfo.isWindows ? "flow.exe" : "flow";
  }

  @NotNull
  public FlowJSSettings getFlowSettings() {
    return myFlowSettings;
  }

  // Takes effect at once for callers reading getFlowSettings, and reaches disk only when the
  // platform next calls getState.
  public void setFlowSettings(@NotNull FlowJSSettings flowSettings) {
    myFlowSettings = flowSettings;
  }

  // Project-level service, so each project has its own instance and settings.
  public static FlowJSSettingsManager getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, FlowJSSettingsManager.class);
  }
}

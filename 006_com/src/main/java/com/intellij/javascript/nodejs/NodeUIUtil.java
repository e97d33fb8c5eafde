/*
 * Builds the form field for the Node.js interpreter's path through SwingHelper, with a chooser
 * that picks one file and no jars. The field's history comes from a producer that looks up node on
 * the PATH each time it runs.
 */
package com.intellij.javascript.nodejs;

import com.intellij.execution.configurations.PathEnvironmentVariableUtil;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.TextFieldWithHistoryWithBrowseButton;
import com.intellij.util.NotNullProducer;
import com.intellij.util.ui.SwingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** Node.js form fields. */
public class NodeUIUtil {
  /**
   * Private, so the class holds only static factories.
   */
  private NodeUIUtil() {
  }

  /** A field for the node interpreter's path; its history offers the node found on the PATH. */
  @NotNull
  public static TextFieldWithHistoryWithBrowseButton createNodeInterpreterTextField(@NotNull Project project) {
    return SwingHelper.createTextFieldWithHistoryWithBrowseButton(
      project, "Select Node.js Interpreter", FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor(),
      new NotNullProducer<List<String>>() {
        @NotNull
        @Override
        public List<String> produce() {
          // Each call builds a new list; when node is not on the PATH the list is empty and the
          // history offers nothing.
          List<String> paths = new ArrayList<String>();
          // On Windows the executable is looked up as node.exe, elsewhere as node.
          File node = PathEnvironmentVariableUtil.findInPath(SystemInfo.isWindows ? "node.exe" : "node");
          if (node != null) {
            paths.add(node.getAbsolutePath());
          }
          return paths;
        }
      });
  }
}

package com.intellij.javascript.trace.execution;

import com.intellij.javascript.trace.TraceBundle;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.TextFieldWithHistory;
import com.intellij.ui.TextFieldWithHistoryWithBrowseButton;
import com.intellij.util.ui.SwingHelper;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

/**
 * Fields the trace run configuration editors share.
 */
public class TraceConfigurationEditorUtils {
  private TraceConfigurationEditorUtils() {
  }

  /** A field for the spy-js configuration file, with a file chooser and the paths used before. */
  @NotNull
  public static TextFieldWithHistoryWithBrowseButton createConfigurationFileTextField(@NotNull Project project) {
    return SwingHelper.createTextFieldWithHistoryWithBrowseButton(project, TraceBundle.message("configuration.label.configFile"),
                                                                  FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor(), Collections::emptyList);
  }

  /** Shows the text and keeps it in the field's history; an empty text only clears the field. */
  public static void setTextAndAddToHistory(@NotNull TextFieldWithHistory field, @NotNull String text) {
    field.setText(text);
    if (!StringUtil.isEmpty(text)) field.addCurrentTextToHistory();
  }
}

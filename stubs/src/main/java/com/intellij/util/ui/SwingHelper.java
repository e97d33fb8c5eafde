// Stand-in for the host's Swing helpers: fields with history and browse buttons; sizing is left to Swing.
package com.intellij.util.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.TextFieldWithHistory;
import com.intellij.ui.TextFieldWithHistoryWithBrowseButton;
import com.intellij.util.NotNullProducer;

import java.util.List;

import javax.swing.JComponent;

public class SwingHelper {
  /** The field's history comes from the producer; the browse button shows no chooser in the stand-in. */
  public static TextFieldWithHistoryWithBrowseButton createTextFieldWithHistoryWithBrowseButton(Project project, String browseDialogTitle,
                                                                                               FileChooserDescriptor descriptor,
                                                                                               NotNullProducer<List<String>> historyProvider) {
    TextFieldWithHistoryWithBrowseButton field = new TextFieldWithHistoryWithBrowseButton();
    field.getChildComponent().setHistory(historyProvider.produce());
    return field;
  }

  public static void setHistory(TextFieldWithHistory field, List<String> history, boolean mergeWithPrevHistory) {
    String text = field.getText();
    field.setHistory(history);
    field.setText(text);
  }

  public static void setPreferredWidthToFitText(JComponent component) {
  }

  public static void adjustDialogSizeToFitPreferredSize(DialogWrapper dialogWrapper) {
  }
}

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

  /** A read-only HTML pane; fonts and colours are left to Swing. */
  public static javax.swing.JEditorPane createHtmlViewer(boolean carryTextOver, java.awt.Font font, java.awt.Color background,
                                                        java.awt.Color foreground) {
    javax.swing.JEditorPane pane = new javax.swing.JEditorPane("text/html", "");
    pane.setEditable(false);
    return pane;
  }

  public static void setHtml(javax.swing.JEditorPane pane, String bodyInnerHtml, java.awt.Color foregroundColor) {
    pane.setText("<html><body>" + bodyInnerHtml + "</body></html>");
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

  /** The history is filled from the producer when the field's popup opens. */
  public static void addHistoryOnExpansion(TextFieldWithHistory field, NotNullProducer<List<String>> historyProvider) {
    field.addPopupMenuListener(new javax.swing.event.PopupMenuListener() {
      @Override
      public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e) {
        setHistory(field, historyProvider.produce(), true);
      }

      @Override
      public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {
      }

      @Override
      public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {
      }
    });
  }

  /** The browse button shows no chooser in the stand-in, and no completion is offered. */
  public static void installFileCompletionAndBrowseDialog(Project project, com.intellij.openapi.ui.TextFieldWithBrowseButton field,
                                                          String browseDialogTitle, FileChooserDescriptor descriptor) {
  }
}

/*
 * Builds a Swing form of label and field pairs for Composer paths and moves its values to and from
 * a ComposerDataService. reset fills the fields from the service, isModified compares the trimmed
 * fields with the service, and apply writes the trimmed text back. validate checks only the
 * composer.phar field. The composer.json field is filled and listened to even when hidden, but
 * only counts in isModified and apply when shown.
 */
package com.jetbrains.php.composer;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.PhpBundle;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Edits the path to composer.phar and, where shown, the path to composer.json. The change callback runs on every
 * edit of either field.
 */
public class ComposerPathForm {
  /**
   * Zero rows means any number of rows in two columns, so adding a label and then its field puts
   * each label left of its field.
   */
  private final JPanel myContentPane = new JPanel(new GridLayout(0, 2, 5, 5));
  private final JTextField myPharPathField = new JTextField();
  private final JTextField myConfigPathField = new JTextField();
  /**
   * Decides whether the config path takes part in isModified and apply.
   */
  private final boolean myShowConfigPath;

  public ComposerPathForm(@NotNull Project project, @Nullable final Runnable onChange, boolean showConfigPath) {
    myShowConfigPath = showConfigPath;
    myContentPane.add(new JLabel(PhpBundle.message("framework.composer.path.label")));
    myContentPane.add(myPharPathField);
    if (showConfigPath) {
      myContentPane.add(new JLabel(PhpBundle.message("framework.composer.config.path.label")));
      myContentPane.add(myConfigPathField);
    }
    if (onChange != null) {
      // One listener serves both fields, and every kind of document event runs the callback, so
      // each typed character triggers it.
      DocumentListener listener = new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent e) {
          onChange.run();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
          onChange.run();
        }

        @Override
        public void changedUpdate(DocumentEvent e) {
          onChange.run();
        }
      };
      myPharPathField.getDocument().addDocumentListener(listener);
      myConfigPathField.getDocument().addDocumentListener(listener);
    }
  }

  public JComponent getContentPane() {
    return myContentPane;
  }

  /**
   * Returns the same panel as getContentPane.
   */
  public JComponent $$$getRootComponent$$$() {
    return myContentPane;
  }

  /**
   * The error to show, or null when the path to composer.phar names an existing file.
   */
  @Nullable
  public String validate() {
    // The text is trimmed, so a field of spaces only gets the "not specified" error.
    String pharPath = myPharPathField.getText().trim();
    if (pharPath.isEmpty()) {
      return PhpBundle.message("framework.composer.path.not.specified");
    }
    // A directory or a missing path gets the "not found" error, with the trimmed path.
    if (!new File(pharPath).isFile()) {
      return PhpBundle.message("framework.composer.path.not.found", pharPath);
    }
    return null;
  }

  public boolean isModified(@NotNull ComposerDataService service) {
    // notNullize makes a null in the service equal an empty field, e.g. service path null and
    // field "  " is not a change. Since && binds tighter than ||, the config path only counts when
    // shown.
    return !myPharPathField.getText().trim().equals(StringUtil.notNullize(service.getPharPath(), "")) ||
           myShowConfigPath && !myConfigPathField.getText().trim().equals(StringUtil.notNullize(service.getConfigPath(), ""));
  }

  public void apply(@NotNull ComposerDataService service) {
    // A blank field stores an empty string, not null.
    service.setPharPath(myPharPathField.getText().trim());
    if (myShowConfigPath) {
      // setConfigPath notifies its listeners only when the value actually changes.
      service.setConfigPath(myConfigPathField.getText().trim());
    }
  }

  public void reset(@NotNull ComposerDataService service) {
    myPharPathField.setText(StringUtil.notNullize(service.getPharPath(), ""));
    // The config field is filled even when it is not shown.
    myConfigPathField.setText(StringUtil.notNullize(service.getConfigPath(), ""));
  }
}

// Stand-in for the host's labelled text field panel: a label and a text field.
package com.intellij.ui;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.awt.BorderLayout;

public class FieldPanel extends JPanel {
  private final JLabel myLabel = new JLabel();
  private final JTextField myField = new JTextField();

  public FieldPanel() {
    super(new BorderLayout());
  }

  /** A labelled field; the browse button (which no one presses here) would call the listener. */
  public FieldPanel(String labelText, String viewerDialogTitle, java.awt.event.ActionListener browseButtonActionListener, Runnable documentListener) {
    // The dialog title and browse listener are ignored, so no browse button is made, unlike the
    // platform's FieldPanel.
    this();
    setLabelText(labelText);
    createComponent();
    if (documentListener != null) setChangeListener(documentListener);
  }

  public void setLabelText(String text) {
    myLabel.setText(text);
  }

  public void createComponent() {
    add(myLabel, BorderLayout.NORTH);
    add(myField, BorderLayout.CENTER);
  }

  public String getText() {
    return myField.getText();
  }

  public void setText(String text) {
    myField.setText(text);
  }

  public void setChangeListener(Runnable listener) {
    myField.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        listener.run();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        listener.run();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        listener.run();
      }
    });
  }
}

// Stand-in for the host's component with a browse button: the component, the button and its listeners; no chooser is shown.
package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ComponentWithBrowseButton<Comp extends JComponent> extends JPanel {
  private final Comp myComponent;
  private final FixedSizeButton myBrowseButton = new FixedSizeButton();

  public ComponentWithBrowseButton(Comp component, ActionListener browseActionListener) {
    super(new BorderLayout());
    myComponent = component;
    add(component, BorderLayout.CENTER);
    add(myBrowseButton, BorderLayout.EAST);
    if (browseActionListener != null) myBrowseButton.addActionListener(browseActionListener);
  }

  public final Comp getChildComponent() {
    return myComponent;
  }

  public void setButtonEnabled(boolean enabled) {
    myBrowseButton.setEnabled(enabled);
  }

  public FixedSizeButton getButton() {
    return myBrowseButton;
  }

  public void addActionListener(ActionListener listener) {
    myBrowseButton.addActionListener(listener);
  }

  /** Chooses a file for the component's text; the chooser answers the initial file, so onFileChosen gets what the text names. */
  public static class BrowseFolderActionListener<T extends JComponent> implements ActionListener {
    private final ComponentWithBrowseButton<T> myTextComponent;
    private final TextComponentAccessor<T> myAccessor;
    protected final FileChooserDescriptor myFileChooserDescriptor;

    /**
     * Title, description and project are ignored here, because no chooser dialog is ever opened.
     */
    public BrowseFolderActionListener(String title, String description, ComponentWithBrowseButton<T> textField, Project project,
                                      FileChooserDescriptor fileChooserDescriptor, TextComponentAccessor<T> accessor) {
      myTextComponent = textField;
      myAccessor = accessor;
      myFileChooserDescriptor = fileChooserDescriptor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      // Where the host opens a chooser, this stub goes straight to the file the text already
      // names, so pressing the button changes nothing visible but the path's form.
      VirtualFile chosen = getInitialFile();
      if (chosen != null) onFileChosen(chosen);
    }

    protected VirtualFile getInitialFile() {
      String text = myAccessor.getText(myTextComponent.getChildComponent());
      // Empty text, or a path with no file, gives null, and the click then does nothing.
      return text == null || text.isEmpty() ? null : LocalFileSystem.getInstance().findFileByPath(text);
    }

    protected void onFileChosen(VirtualFile chosenFile) {
      myAccessor.setText(myTextComponent.getChildComponent(), chosenFile.getPath());
    }
  }
}

/*
 * Puts a component in the centre of a panel, with a vertical toolbar that cannot float on its
 * left. Each action added becomes a button that runs its Runnable when pressed.
 */
package com.intellij.dupLocator.resultUI;

import com.intellij.dupLocator.DupLocatorBundle;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * A results tab: a tool bar of commands beside the results.
 */
public class ContentPanel {
  private final JPanel myPanel = new JPanel(new BorderLayout());
  private final JToolBar myToolBar = new JToolBar(JToolBar.VERTICAL);

  public ContentPanel(JComponent component) {
    myToolBar.setFloatable(false);
    myPanel.add(myToolBar, BorderLayout.WEST);
    myPanel.add(component, BorderLayout.CENTER);
  }

  public void addRerunAction(Runnable rerun) {
    addAction(DupLocatorBundle.message("duplicates.rerun.action"), rerun);
  }

  /** Adds a command that takes the results away from the window that shows them. */
  public void addCloseAction() {
    // The close command removes the panel from its current parent and does nothing when it has
    // none.
    addAction(DupLocatorBundle.message("duplicates.close.action"), new Runnable() {
      public void run() {
        Container parent = myPanel.getParent();
        if (parent != null) {
          parent.remove(myPanel);
          // Revalidating and repainting the parent updates its layout and clears the removed panel
          // from the screen.
          parent.revalidate();
          parent.repaint();
        }
      }
    });
  }

  public void addAction(String text, final Runnable action) {
    JButton button = new JButton(text);
    button.addActionListener(e -> action.run());
    myToolBar.add(button);
  }

  public JComponent getComponent() {
    return myPanel;
  }
}

/*
 * An abstract panel whose list model is refilled from the resolver each time setTag is called. The
 * model is the single store: getItem and getItemCount read it, the selection methods act on the
 * JList that views it, and dispose empties it.
 */
package com.intellij.psi.css.browse;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.Disposable;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.xml.XmlTag;

import java.awt.BorderLayout;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionListener;

/** The list of the declarations that apply to a tag, as the resolver finds them. */
public abstract class CssStyles extends JPanel implements Disposable {
  private final CssResolver myResolver;
  private final DefaultListModel<CssDeclaration> myModel = new DefaultListModel<>();
  private final JList<CssDeclaration> myList = new JList<>(myModel);

  protected CssStyles(CssResolver resolver) {
    super(new BorderLayout());
    myResolver = resolver;
    add(myList, BorderLayout.CENTER);
  }

  public static Icon getIcon() {
    return AllIcons.Css.Toolwindow;
  }

  /** Shows the declarations applying to the tag. */
  public void setTag(XmlTag tag) {
    // Clearing first means a null or invalid tag leaves an empty list rather than the previous
    // tag's declarations.
    myModel.clear();
    if (tag == null || !tag.isValid()) return;
    // Declarations appear in the order the resolver returns them.
    for (CssDeclaration declaration : myResolver.resolve(tag)) myModel.addElement(declaration);
  }

  public int getItemCount() {
    return myModel.size();
  }

  public CssDeclaration getItem(int index) {
    // The index must lie between 0 and getItemCount() - 1; otherwise the model throws
    // ArrayIndexOutOfBoundsException.
    return myModel.get(index);
  }

  public CssDeclaration getSelectedItem() {
    // Returns null when nothing is selected.
    return myList.getSelectedValue();
  }

  public void setSelectedIndex(int index) {
    myList.setSelectedIndex(index);
  }

  public void addListSelectionListener(ListSelectionListener listener) {
    myList.addListSelectionListener(listener);
  }

  public void removeListSelectionListener(ListSelectionListener listener) {
    myList.removeListSelectionListener(listener);
  }

  @Override
  public void dispose() {
    // Emptying the model drops the displayed declarations, and the list then shows nothing.
    myModel.clear();
  }
}

// Stand-in for the host's encoding combo action: a button showing the action's text; its popup offers no charsets.
package com.intellij.openapi.vfs.encoding;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.Function;

import java.nio.charset.Charset;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Offers a file's charset choices through a button; in this stub actionPerformed does nothing and
 * createCharsetsActionGroup returns an empty group, unlike the host's, which lists the charsets.
 */
public abstract class ChooseFileEncodingAction extends AnAction {
  /** The choice of no encoding. */
  public static final Charset NO_ENCODING = new Charset("NO_ENCODING", null) {
    @Override
    public boolean contains(Charset cs) {
      return false;
    }

    @Override
    public java.nio.charset.CharsetDecoder newDecoder() {
      throw new UnsupportedOperationException();
    }

    @Override
    public java.nio.charset.CharsetEncoder newEncoder() {
      throw new UnsupportedOperationException();
    }
  };

  private final VirtualFile myVirtualFile;

  protected ChooseFileEncodingAction(VirtualFile virtualFile) {
    myVirtualFile = virtualFile;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
  }

  protected abstract void chosen(VirtualFile virtualFile, Charset charset);

  protected abstract DefaultActionGroup createPopupActionGroup(JComponent button);

  protected DefaultActionGroup createCharsetsActionGroup(String clearItemText, Charset alreadySelected,
                                                         Function<Charset, String> charsetFilter) {
    return new DefaultActionGroup();
  }

  public JComponent createCustomComponent(Presentation presentation) {
    return new JButton(presentation.getText());
  }
}

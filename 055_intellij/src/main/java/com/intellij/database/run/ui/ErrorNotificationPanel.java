/*
 * Builds a panel that shows an error's message, with a row of clickable buttons to its right. The
 * builder creates the panel from the error at once. Each add call appends a button that runs its
 * own action when clicked. build hands back that same panel, so builder and panel share one
 * instance.
 */
package com.intellij.database.run.ui;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ExceptionUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

/** The error of a statement shown below the editor it ran from: its message and the links given (retry, ignore, settings, close …). */
public class ErrorNotificationPanel extends JPanel {
  private final JLabel myContent;
  private final JPanel myLinks = new JPanel(new FlowLayout(FlowLayout.LEFT));

  private ErrorNotificationPanel(@NotNull String message) {
    super(new BorderLayout());
    // The message is XML-escaped before newlines become <br>, so markup in the message shows as
    // text while its line breaks survive inside the HTML label.
    myContent = new JLabel("<html>" + StringUtil.escapeXml(message).replace("\n", "<br>") + "</html>");
    add(myContent, BorderLayout.CENTER);
    add(myLinks, BorderLayout.EAST);
  }

  @NotNull
  public static Builder create(@NotNull Throwable error, @NotNull JComponent parent) {
    return new Builder(error);
  }

  /** The message's component. */
  @NotNull
  public JComponent getContent() {
    return myContent;
  }

  public static class Builder {
    private final Throwable myError;
    private final ErrorNotificationPanel myPanel;

    private Builder(Throwable error) {
      myError = error;
      // An error with a null message is shown by its toString instead.
      myPanel = new ErrorNotificationPanel(StringUtil.notNullize(error.getMessage(), error.toString()));
    }

    /** A link that shows the error's stack trace in place of its message. */
    @NotNull
    public Builder addDetailsButton() {
      return addLink("details", "Details", new Runnable() {
        @Override
        public void run() {
          // Clicking swaps the label's text for the full stack trace, escaped and broken into
          // lines the same way as the message.
          myPanel.myContent.setText("<html>" + StringUtil.escapeXml(ExceptionUtil.getThrowableText(myError)).replace("\n", "<br>") + "</html>");
        }
      });
    }

    /** A link of an icon; the path names the icon's image. */
    @NotNull
    public Builder addIconLink(@NotNull String id, @NotNull String iconPath, @NotNull String tooltip, @NotNull Icon icon, @NotNull Runnable action) {
      JButton link = link(id, action);
      link.setIcon(icon);
      link.setToolTipText(tooltip);
      return this;
    }

    @NotNull
    public Builder addLink(@NotNull String id, @NotNull String html, @NotNull Runnable action) {
      // The html is wrapped but not escaped, so callers pass markup, not plain text.
      link(id, action).setText("<html>" + html + "</html>");
      return this;
    }

    @NotNull
    public Builder addCloseButton(@NotNull Runnable action) {
      // The close button shows the multiplication sign as its text.
      link("close", action).setText("\u00d7");
      return this;
    }

    private JButton link(String id, final Runnable action) {
      JButton link = new JButton();
      // The id is set as the button's component name; buttons appear left to right in the order
      // they are added.
      link.setName(id);
      link.addActionListener(e -> action.run());
      myPanel.myLinks.add(link);
      return link;
    }

    @NotNull
    public ErrorNotificationPanel build() {
      return myPanel;
    }
  }
}

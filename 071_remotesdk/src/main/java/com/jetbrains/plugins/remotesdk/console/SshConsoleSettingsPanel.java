/*
 * Swing form for the SSH terminal settings, with a connection form above an encoding chooser
 * button. The constructor lays out empty holder panels, and createPanel fills them and binds the
 * options provider; only after that may isModified, apply and reset run. The chosen encoding lives
 * in a shared Ref that the chooser action writes and the other methods read. apply copies the form
 * values into the provider, and reset copies them back.
 */
package com.jetbrains.plugins.remotesdk.console;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.encoding.ChooseFileEncodingAction;
import com.intellij.openapi.vfs.encoding.EncodingManager;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.Function;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.nio.charset.Charset;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class SshConsoleSettingsPanel {
  private JPanel myEncodingsListCombo;
  private ChooseFileEncodingAction myEncodingAction;
  /**
   * Null means no explicit encoding, shown as the system default.
   */
  private final Ref<Charset> myCharset = new Ref<Charset>();

  private JPanel myWholePanel;
  private JPanel myConnectionSettingsHolder;

  private SshConsoleOptionsProvider myOptionsProvider;
  private RemoteConnectionSettingsForm myConnectionSettingsForm;
  private Disposable myParentDisposable;

  public SshConsoleSettingsPanel(Disposable parentDisposable) {
    $$$setupUI$$$();
    myParentDisposable = parentDisposable;
  }

  public JComponent createPanel(SshConsoleOptionsProvider optionsProvider) {
    myOptionsProvider = optionsProvider;

    // The combo button replaces whatever the placeholder panel held.
    myEncodingAction = installChooseEncodingCombo(myEncodingsListCombo, myCharset);

    myConnectionSettingsForm = new RemoteConnectionSettingsForm(myParentDisposable);
    myConnectionSettingsForm.setShowServerSettingsLink(true);
    myConnectionSettingsHolder.setLayout(new BorderLayout());
    myConnectionSettingsHolder.add(myConnectionSettingsForm.createPanel(), BorderLayout.CENTER);
    return myWholePanel;
  }

  public boolean isModified() {
    // A null selection is compared as Charset.defaultCharset(), matching the provider's fallback.
    // So a default selection against an unset stored encoding is not reported as a change.
    Charset charset = myCharset.get() == null ? Charset.defaultCharset() : myCharset.get();
    return !Comparing.equal(charset, myOptionsProvider.getCharset()) || connectionIsModified();
  }

  private boolean connectionIsModified() {

    // Modified when the types differ by identity, when the form id is empty but the stored one is
    // not, or when a non-null form id differs from the stored one. Example with equal types: form
    // "" and stored null counts as modified through the third test, while form null and stored ""
    // does not.
    return myConnectionSettingsForm.getConnectionType() != myOptionsProvider.getConnectionType() ||
           StringUtil.isEmpty(myConnectionSettingsForm.getConnectionId()) && !StringUtil.isEmpty(myOptionsProvider.getConnectionId()) ||
           myConnectionSettingsForm.getConnectionId() != null && !myConnectionSettingsForm.getConnectionId().equals(myOptionsProvider.getConnectionId());
  }

  public void apply() {
    // A default selection stores null, so no encoding name is kept.
    myOptionsProvider.setCharset(myCharset.get());
    myOptionsProvider.setConnectByDefaultType(myConnectionSettingsForm.getConnectionType());
    myOptionsProvider.setConnectionId(myConnectionSettingsForm.getConnectionId());
  }

  public void reset() {
    myCharset.set(myOptionsProvider.getCharset());
    // update(null) refreshes the button text from the new Ref value; the overriding update ignores
    // its event.
    myEncodingAction.update(null);
    myConnectionSettingsForm.setConnectionTypeAndId(myOptionsProvider.getConnectionType(), myOptionsProvider.getConnectionId());
  }

  private static ChooseFileEncodingAction installChooseEncodingCombo(@NotNull JPanel parentPanel, @NotNull final Ref<Charset> selected) {
    // Instead of a file's encoding, update, chosen and the popup group all read or write the
    // shared selected Ref.
    ChooseFileEncodingAction myAction = new ChooseFileEncodingAction(null) {
      public void update(final AnActionEvent e) {
        getTemplatePresentation().setEnabled(true);
        Charset charset = selected.get();
        getTemplatePresentation().setText(charset == null ? getSystemDefault() : charset.displayName());
      }

      @Override
      protected void chosen(VirtualFile virtualFile, @NotNull Charset charset) {
        // Choosing the NO_ENCODING entry stores null, meaning system default, and then refreshes
        // the label.
        selected.set(charset == NO_ENCODING ? null : charset);
        update(null);
      }

      @NotNull
      @Override
      protected DefaultActionGroup createPopupActionGroup(JComponent button) {
        // A "<System Default>" entry is offered alongside the charsets, with the current Ref value
        // as the selection.
        return createCharsetsActionGroup("<System Default>", selected.get(),
                                         new Function<Charset, String>() {
                                           @Override
                                           public String fun(Charset charset) {
                                             return "Choose encoding '" + charset + "'";
                                           }
                                         });
      }
    };
    // The placeholder is cleared first so the button is not added twice. The following
    // update(null) sets the initial text on the shared template presentation.
    parentPanel.removeAll();
    Presentation templatePresentation = myAction.getTemplatePresentation();
    parentPanel.add(myAction.createCustomComponent(templatePresentation), BorderLayout.CENTER);
    myAction.update(null);
    return myAction;
  }

  /**
   * Name of the IDE's default charset from EncodingManager, shown on the button while no encoding
   * is selected.
   */
  public static String getSystemDefault() {
    return EncodingManager.getInstance().getDefaultCharsetName();
  }

  // Builds the form layout: connection settings on top, encoding chooser below.
  private void $$$setupUI$$$() {
    // The outer grid has two rows. Row 0 holds the connection settings holder; row 1 holds a
    // nested two-row grid with the label and combo row, and a Spacer in its second row.
    JPanel panel = new JPanel();
    myWholePanel = panel;
    panel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    JPanel panel1 = new JPanel();
    myConnectionSettingsHolder = panel1;
    panel1.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel.add(panel1, new GridConstraints(0, 0, 1, 1, 1, 1, 3, 3, null, new Dimension(24, 25), null));
    JPanel panel2 = new JPanel();
    panel2.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel2.putClientProperty("BorderFactoryClass", "");
    panel.add(panel2, new GridConstraints(1, 0, 1, 1, 0, 3, 3, 7, null, null, null));
    Container container = new JPanel();
    container.setLayout(new GridLayoutManager(1, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel2.add(container, new GridConstraints(0, 0, 1, 1, 0, 3, 3, 3, null, null, null));
    JLabel label = new JLabel();
    label.setHorizontalTextPosition(2);
    label.setText("Default encoding:");
    container.add(label, new GridConstraints(0, 0, 1, 1, 8, 0, 0, 0, null, null, null));
    JPanel panel3 = new JPanel();
    // This is only a BorderLayout placeholder; installChooseEncodingCombo later puts the real
    // chooser button in it.
    myEncodingsListCombo = panel3;
    panel3.setLayout(new BorderLayout(0, 0));
    container.add(panel3, new GridConstraints(0, 1, 1, 1, 8, 2, 3, 0, null, null, null));
    panel2.add(new Spacer(), new GridConstraints(1, 0, 1, 1, 0, 2, 1, 6, null, null, null));
    new ButtonGroup();
  }

  public JComponent $$$getRootComponent$$$() {
    // The same root panel that createPanel returns.
    return myWholePanel;
  }
}

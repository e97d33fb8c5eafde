/*
 * Tests the SSH credentials editor and dialog. The editor test loads key-pair credentials, then
 * password credentials, into one RemoteCredentialsEditor and applies each to the same holder.
 * After each apply, fields of the mode not chosen are expected to be cleared, a non-numeric port
 * to become 0 and the user name to be trimmed. The dialog test fills the plain text fields found
 * in the panel and expects validation to point at host, then port, then user name. It then expects
 * valid input to become credentials. The field order comes from collect.
 */
package com.jetbrains.plugins.remotesdk.ui;

import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.remote.RemoteCredentialsHolder;
import com.jetbrains.plugins.webDeployment.config.RemoteCredentialsVerifiableHolder;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RemoteCredentialsDialogTest {
  @Test
  void editorKeepsOnlyTheChosenModesSecret() throws Exception {
    RemoteCredentialsEditor editor = new RemoteCredentialsEditor();
    RemoteCredentialsHolder key = new RemoteCredentialsHolder();
    key.setHost("h");
    key.setPort(2222);
    key.setUserName("u");
    key.setUseKeyPair(true);
    key.setPrivateKeyFile("/no/such/key");
    key.setPassphrase("phrase");
    key.setStorePassphrase(true);
    editor.resetEditor(key);
    RemoteCredentialsHolder applied = new RemoteCredentialsHolder();
    // The old password is there so the key-pair apply can show that it is cleared.
    applied.setPassword("old");
    editor.applyTo(applied);
    assertEquals("h", applied.getHost());
    assertEquals(2222, applied.getPort());
    assertTrue(applied.isUseKeyPair());
    assertEquals("/no/such/key", applied.getPrivateKeyFile());
    assertEquals("phrase", applied.getPassphrase());
    assertTrue(applied.isStorePassphrase());
    assertNull(applied.getPassword());

    RemoteCredentialsHolder password = new RemoteCredentialsHolder();
    password.setHost("h");
    // "22a" is not a number, so applying it gives port 0.
    password.setLiteralPort("22a");
    password.setUserName(" u ");
    password.setPassword("secret");
    editor.resetEditor(password);
    editor.applyTo(applied);
    assertFalse(applied.isUseKeyPair());
    assertEquals("secret", applied.getPassword());
    assertEquals(0, applied.getPort());
    assertEquals("u", applied.getUserName());
    assertNull(applied.getPrivateKeyFile());
    assertNull(applied.getPassphrase());
  }

  @Test
  void dialogPointsAtTheFirstMissingField() {
    RemoteCredentialsDialog dialog = new RemoteCredentialsDialog(null);
    List<JTextField> fields = new ArrayList<>();
    // Collects the plain text fields in tree order: host first, port second, user name last.
    collect(dialog.createCenterPanel(), fields);
    ValidationInfo noHost = dialog.doValidate();
    assertEquals("HOST", fieldOf(dialog, noHost));

    fields.get(0).setText("example.org");
    // 99999999999 is past any port and past the int range, so validation is expected to flag the
    // port field.
    fields.get(1).setText("99999999999");
    assertSame(fields.get(1), dialog.doValidate().component);
    fields.get(1).setText("22");
    assertEquals("USERNAME", fieldOf(dialog, dialog.doValidate()));
    fields.get(fields.size() - 1).setText("u");
    assertNull(dialog.doValidate());
    RemoteCredentialsVerifiableHolder credentials = dialog.createCredentials();
    assertEquals("example.org", credentials.getHost());
    assertEquals("u", credentials.getUserName());
  }

  /**
   * Names a validation target HOST or USERNAME by identity with the first and last text fields,
   * which needs createCenterPanel to give back the same components on each call.
   */
  private static String fieldOf(RemoteCredentialsDialog dialog, ValidationInfo info) {
    List<JTextField> fields = new ArrayList<>();
    collect(dialog.createCenterPanel(), fields);
    return info.component == fields.get(0) ? "HOST" : info.component == fields.get(fields.size() - 1) ? "USERNAME" : String.valueOf(info.component);
  }

  /**
   * Keeps parented JTextFields but skips password fields and the text field inside a
   * TextFieldWithBrowseButton, giving the list whose order the tests use.
   */
  private static void collect(Component component, List<JTextField> fields) {
    if (component instanceof JTextField && !(component instanceof javax.swing.JPasswordField) && component.getParent() != null
        && !(component.getParent() instanceof com.intellij.openapi.ui.TextFieldWithBrowseButton)) {
      fields.add((JTextField)component);
    }
    if (component instanceof Container) {
      for (Component child : ((Container)component).getComponents()) collect(child, fields);
    }
  }
}

/*
 * Tests a cloud account editor built on CloudPersistentDataEditorBase. It uses a minimal Account
 * whose only check is a non-empty user, and an Editor that hands the base class plain Swing
 * fields, a fake client library manager and a server model whose admin probes a loopback port. The
 * tests type into the fields and click the buttons, then read the error label, the task model
 * built from the form, and the messages captured through Messages.setTestDialog. Further tests
 * cover how account settings are saved, a web facet context lookup and UserPasswordUtil's
 * credential checks.
 */
package com.intellij.javaee.oss.cloud.server;

import com.intellij.execution.configurations.RuntimeConfigurationException;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.idea.HostProject;
import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.oss.admin.JavaeeAdmin;
import com.intellij.javaee.oss.cloud.server.config.UserPasswordUtil;
import com.intellij.javaee.oss.server.JavaeeServerInstance;
import com.intellij.javaee.oss.server.TestCommonModel;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.web.WebFacetContextProvider;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TestDialog;
import com.intellij.packaging.artifacts.Artifact;
import com.intellij.ui.components.JBLabel;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.*;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The cloud account editor checks a snapshot of its form, builds the connection-test model from it and tests the account's server. */
class CloudPersistentDataEditorBaseTest {
  /**
   * The only rule checkConfiguration enforces is a non-empty user; its message is what the
   * editor's error label is expected to show for a fresh form.
   */
  static class Account extends CloudPersistentData {
    String user = "";
    /**
     * Port of the loopback socket the account's admin connects to; it is filled only by
     * applyEditorTo from the port field.
     */
    int port;

    public void checkConfiguration(Project project, JComponent parent) throws RuntimeConfigurationException {
      if (user.isEmpty()) throw new RuntimeConfigurationException("Account user is empty");
    }

    protected CloudClientLibraryManager getClientLibraryManager() {
      return null;
    }
  }

  /**
   * Every deployment gets the name "app", which the server model is expected to return through
   * getDeploymentName.
   */
  static final CloudIntegration INTEGRATION = new CloudIntegration() {
    public String createDeploymentName(DeploymentModel deployment) {
      return "app";
    }

    public String getName() {
      return "Cloud";
    }
  };

  static class Editor extends CloudPersistentDataEditorBase<Account> {
    final JTextField user = new JTextField();
    final JTextField port = new JTextField("0");
    final JPanel panel = new JPanel();
    final JBLabel error = new JBLabel();
    final JButton download = new JButton();
    final JButton test = new JButton();
    /**
     * Starts false, so the library counts as missing until the download button runs download.
     */
    boolean downloaded;
    final CloudClientLibraryManager libraries = new CloudClientLibraryManager() {
      public boolean isDownloaded() {
        return downloaded;
      }

      public void download(Project project, JComponent parent) {
        // The flag is set before the event fires, so anything asking isDownloaded in response
        // already sees true; the test then expects the download button disabled.
        downloaded = true;
        fireDownloaded();
      }

      protected String getStorePath() {
        return null;
      }

      protected java.net.URL getDescriptionUrl() {
        return null;
      }
    };

    Editor() {
      super(INTEGRATION);
      // initUI runs in the constructor body, after the field initializers, so it sees the text
      // fields, buttons and library manager; from the base constructor it would see them still
      // null.
      initUI();
    }

    protected void resetEditorFrom(Account s) {
      // Only the user is reset; the port field keeps its text, initially "0".
      user.setText(s.user);
    }

    protected void applyEditorTo(Account s) {
      s.user = user.getText();
      // Integer.parseInt throws NumberFormatException for text that is not a whole number, such as
      // an empty port field.
      s.port = Integer.parseInt(port.getText());
    }

    protected Account createPersistentData() {
      return new Account();
    }

    protected CloudServerModel createServerModel() {
      return new CloudServerModel() {
        /** The account's admin: connected when the account's server answers on its port. */
        protected JavaeeAdmin createServerAdmin(JavaeeServerInstance serverInstance) {
          // The port is read when the admin is created, from the persistent data the model
          // carries, so the admin probes the port the account held at that moment.
          int accountPort = ((Account)getPersistentData()).port;
          return new TestCommonModel.Admin() {
            public boolean doConnect() {
              // Opening the socket and closing it at once is the whole probe: any accepted
              // connection counts as connected.
              try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), accountPort)) {
                return true;
              }
              catch (IOException e) {
                // This logged message is what the editor later shows after "Cannot connect: ", as
                // the second test expects.
                callback.getLogger().error("no answer on port " + accountPort);
                return false;
              }
            }
          };
        }
      };
    }

    protected JComponent getMainPanel() {
      return panel;
    }

    protected JBLabel getErrorLabel() {
      return error;
    }

    protected JButton getDownloadButton() {
      return download;
    }

    protected JButton getTestConnectionButton() {
      return test;
    }

    protected CloudClientLibraryManager getClientLibraryManager() {
      return libraries;
    }
  }

  @Test
  void formSnapshotDrivesErrorLabelAndTestModel() throws Exception {
    Editor editor = new Editor();
    // A fresh editor has an empty user, so the account check fails at once and its message is
    // shown.
    assertTrue(editor.error.isVisible());
    assertEquals("Account user is empty", editor.error.getText());
    // No model is built while the form fails its check.
    assertNull(editor.createTaskCommonModel());

    editor.user.setText("joe");
    // The click runs the fake download, which marks the library as present.
    editor.download.doClick();
    assertFalse(editor.error.isVisible());
    assertFalse(editor.download.isEnabled());

    CommonModel model = editor.createTaskCommonModel();
    CloudServerModel serverModel = (CloudServerModel)model.getServerModel();
    assertSame(model, serverModel.getCommonModel());
    assertEquals("joe", ((Account)serverModel.getPersistentData()).user);
    // The expected server port is 80, not the 0 held in the form's port field.
    assertEquals(80, serverModel.getServerPort());
    assertTrue(serverModel.isApplicationServerNeeded());
    assertEquals("app", serverModel.getDeploymentName(null));
  }

  @Test
  void testConnectionReachesTheAccountsServerAndShowsTheOutcome() throws Exception {
    Editor editor = new Editor();
    editor.user.setText("joe");
    List<String> shown = new ArrayList<>();
    // The test dialog records each message instead of showing it and answers 0; the previous one
    // is restored in finally.
    TestDialog before = Messages.setTestDialog(message -> {
      shown.add(message);
      return 0;
    });
    int port;
    try {
      // Port 0 lets the system pick a free port; with backlog 1 the probe's connection completes
      // even though accept is never called.
      ServerSocket account = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
      port = account.getLocalPort();
      editor.port.setText(String.valueOf(port));
      editor.test.doClick();
      // After close nothing listens on the port, so the second probe is refused and the admin logs
      // its error.
      account.close();
      editor.test.doClick();
    }
    finally {
      Messages.setTestDialog(before);
    }
    // One message per click, in order: success for the open port, then the failure text built from
    // the admin's logged error.
    assertEquals(List.of("Connection successful", "Cannot connect: no answer on port " + port), shown);
  }

  /** The saved account settings keep the user but not the password, which a read of them gets back all the same. */
  @Test
  void passwordIsNotWrittenIntoTheSavedSettings() throws Exception {
    Account account = new Account();
    account.USERNAME = "joe@acme.com";
    account.PASSWORD = "s3cret-pw";
    Element saved = new Element("data");
    account.writeExternal(saved);
    // Checking the whole XML text catches the password whether it would land in an attribute or in
    // an element.
    String text = new XMLOutputter().outputString(saved);
    assertTrue(text.contains("joe@acme.com"), text);
    assertFalse(text.contains("s3cret-pw"), text);

    Account read = new Account();
    // The read-back is expected to restore the password although the XML did not contain it.
    read.readExternal(saved);
    assertEquals("joe@acme.com", read.USERNAME);
    assertEquals("s3cret-pw", read.PASSWORD);
  }

  /** A web facet's context comes from the web facet that the deployment's artifact includes. */
  @Test
  void webFacetContextIsGivenTheDeployedWebFacet(@TempDir Path dir) {
    HostProject project = new HostProject("shop", dir.toString());
    // The module file lies inside the temporary directory, and the module joins the project
    // created above.
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("shop.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    // The facet type's factory methods return null because the facet is built directly here, with
    // the name "store".
    FacetManager.getInstance(module).addFacet(new WebFacet(new FacetType<WebFacet, FacetConfiguration>(WebFacet.ID, "web", "Web") {
      public FacetConfiguration createDefaultConfiguration() {
        return null;
      }

      public WebFacet createFacet(Module module, String name, FacetConfiguration configuration, com.intellij.facet.Facet underlyingFacet) {
        return null;
      }
    }, module, "store", null, null));
    CommonModel configuration = new TestCommonModel("localhost", 80, false, new TestCommonModel.Admin()) {
      public Project getProject() {
        return project;
      }
    };
    Artifact artifact = new Artifact() {
    };
    DeploymentModel deployment = new DeploymentModel() {
      public CommonModel getCommonModel() {
        return configuration;
      }

      public DeploymentSource getDeploymentSource() {
        return null;
      }

      public Artifact getArtifact() {
        return artifact;
      }
    };
    WebFacetContextProvider provider = new WebFacetContextProvider() {
      protected String getContextServerSpecific(DeploymentModel deploymentModel, WebFacet facet) {
        // The server-specific part prefixes the facet's name, so "/store" shows the facet reached
        // was the one named "store".
        return "/" + facet.getName();
      }
    };
    assertEquals("/store", provider.getContext(deployment));
  }

  @Test
  void credentialsAreChecked() throws Exception {
    JPasswordField password = new JPasswordField("pw");
    // Confirmation "px" differs from "pw", so the mismatch message is expected; two empty fields
    // match but give the empty-password message instead.
    assertEquals("Password and confirmation do not match",
                 assertThrows(ConfigurationException.class, () -> UserPasswordUtil.getPassword(password, new JPasswordField("px"))).getMessage());
    assertEquals("Password should not be empty",
                 assertThrows(ConfigurationException.class, () -> UserPasswordUtil.getPassword(new JPasswordField(), new JPasswordField())).getMessage());
    assertEquals("pw", UserPasswordUtil.getPassword(password, new JPasswordField("pw")));
    // An empty user name is rejected too; only the exception type is checked.
    assertThrows(ConfigurationException.class, () -> UserPasswordUtil.getUsername(new JTextField("")));
  }
}

/*
 * Checks that the provider offers Deployer and Autodeploy in that order and that Autodeploy is
 * local-only. It also checks how each method derives a deployment name for an archive and for an
 * exploded folder. model builds a WebLogic deployment model from a bare deployment source with a
 * given name and file.
 */
package com.intellij.javaee.weblogic.runDebug.deployment;

import com.intellij.javaee.deployment.DeploymentModel;
import com.intellij.javaee.deployment.DeploymentSource;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.weblogic.appServerIntegration.WeblogicIntegration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The integration's deployments are WebLogic deployment models; Deployer and Autodeploy name them as the server does. */
class WeblogicDeploymentProviderTest {
  @Test
  void deployerAndAutodeployNames(@TempDir File dir) throws Exception {
    WeblogicDeploymentProvider provider = (WeblogicDeploymentProvider)WeblogicIntegration.getInstance().getDeploymentProvider(true);
    assertEquals(List.of(WeblogicDeploymentProvider.DEPLOYER, WeblogicDeploymentProvider.AUTODEPLOY), List.of(provider.getAvailableMethods()));
    assertTrue(WeblogicDeploymentProvider.AUTODEPLOY.isLocalSupported());
    assertFalse(WeblogicDeploymentProvider.AUTODEPLOY.isRemoteSupported());

    File folder = new File(dir, "app");
    folder.mkdir();
    new File(dir, "my.app.war").createNewFile();
    DeploymentModel archive = model("my shop/1", new File(dir, "my.app.war"));
    DeploymentModel exploded = model("shop", folder);
    // A new model defaults to Deployer.
    assertEquals(WeblogicDeploymentProvider.DEPLOYER, ((WLDeploymentModel)archive).getDeploymentMethod(), "the default method");
    // Deployer names come from the presentable name, with the space and slash replaced: "my
    // shop/1" becomes "my_shop_1".
    assertEquals("my_shop_1", WeblogicDeploymentProvider.DEPLOYER.createDeploymentName(archive, new File(dir, "my.app.war")));
    // Autodeploy names come from the file, prefixed "_appsdir_" with the last dot turned into an
    // underscore: "my.app.war" becomes "_appsdir_my.app_war".
    assertEquals("_appsdir_my.app_war", WeblogicDeploymentProvider.AUTODEPLOY.createDeploymentName(archive, new File(dir, "my.app.war")));
    // For a folder, Autodeploy appends "_dir" to its name: "app" becomes "_appsdir_app_dir".
    assertEquals("_appsdir_app_dir", WeblogicDeploymentProvider.AUTODEPLOY.createDeploymentName(exploded, folder));
  }

  private static DeploymentModel model(String name, File file) {
    // No common model is passed, so creating the model needs only the source.
    return WeblogicIntegration.getInstance().createNewDeploymentModel((CommonModel)null, new DeploymentSource() {
      public String getPresentableName() {
        return name;
      }

      public File getFile() {
        return file;
      }
    });
  }
}

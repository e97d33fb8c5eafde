/*
 * Tests how JettyServerModel.getVersionHandler maps a version string to a handler, and what each
 * handler produces. The handler decides the JMX object-name pattern used to find a deployment's
 * web application. It also decides the startup contexts file that makes Jetty watch a deployment
 * folder. Generated XML is parsed back and compared as one string with the whitespace between tags
 * removed.
 */
package com.intellij.javaee.oss.jetty.version;

import com.intellij.idea.HostProject;
import com.intellij.javaee.deployment.ExternalFileDeploymentSource;
import com.intellij.javaee.oss.jetty.server.JettyDeploymentModel;
import com.intellij.javaee.oss.jetty.server.JettyServerModel;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.StringReader;

import static org.junit.jupiter.api.Assertions.*;

class JettyVersionHandlerTest {
  /** The version text picks the handler, which names the web applications' MBeans its way. */
  @Test
  void versionPicksHandlerAndWebAppObjectNames() {
    assertInstanceOf(JettyVersion6Handler.class, JettyServerModel.getVersionHandler("6.1.26"));
    // assertSame pins the exact class, so a subclass would fail here, while the instance checks
    // for 6 and 9 accept subclasses.
    assertSame(JettyVersion7Handler.class, JettyServerModel.getVersionHandler("7.4.0").getClass());
    // A build suffix after 7.4.1 still selects the 7.4.1 handler, and so does 8.1.
    assertSame(JettyVersion741Handler.class, JettyServerModel.getVersionHandler("7.4.1.v20110513").getClass());
    assertSame(JettyVersion741Handler.class, JettyServerModel.getVersionHandler("8.1").getClass());
    assertInstanceOf(JettyVersion9Handler.class, JettyServerModel.getVersionHandler("9.2.3.v20140905"));

    File war = new File("/apps/shop.war");
    // The deployment has no server model (null) and an external WAR file as its source.
    JettyDeploymentModel deployment = new JettyDeploymentModel(null, new ExternalFileDeploymentSource(war));
    deployment.setContextRoot("/store");
    // Jetty 6 names the MBean after the WAR file name without .war (shop), under the org.mortbay
    // domain. The 8.1 handler uses the context path without its slash (store) as name, and Jetty 9
    // keys it as context instead.
    assertArrayEquals(new String[]{"org.mortbay.jetty.webapp:type=webappcontext,name=shop,id=*"},
                      JettyServerModel.getVersionHandler("6.1").getWebAppObjectNames(deployment, war));
    assertArrayEquals(new String[]{"org.eclipse.jetty.webapp:type=webappcontext,name=store,id=*"},
                      JettyServerModel.getVersionHandler("8.1").getWebAppObjectNames(deployment, war));
    assertArrayEquals(new String[]{"org.eclipse.jetty.webapp:type=webappcontext,context=store,id=*"},
                      JettyServerModel.getVersionHandler("9.0").getWebAppObjectNames(deployment, war));
  }

  /** The startup contexts file has Jetty deploy from the session's folder, by a ContextDeployer before 9 and a WebAppProvider from 9. */
  @Test
  void startupConfigFileDeploysFromTheFolder(@TempDir File dir) throws Exception {
    HostProject project = new HostProject("jetty", dir.getPath());
    File deployDir = new File(dir, "deploy");
    // Each call writes into dir; only the file name and the root element are compared.
    File jetty9 = JettyServerModel.getVersionHandler("9.2").writeStartupConfigFile(project, dir, deployDir);
    assertEquals("jetty-contexts.xml", jetty9.getName());
    assertEquals("<Configure class=\"org.eclipse.jetty.server.Server\" id=\"Server\"><Ref id=\"DeploymentManager\"><Call name=\"addAppProvider\">" +
                 "<Arg><New class=\"org.eclipse.jetty.deploy.providers.WebAppProvider\"><Set name=\"monitoredDirName\">" + deployDir.getAbsolutePath() +
                 "</Set><Set name=\"scanInterval\">1</Set></New></Arg></Call></Ref></Configure>", root(jetty9));

    File jetty7 = JettyServerModel.getVersionHandler("7.2").writeStartupConfigFile(project, dir, deployDir);
    assertEquals("contexts-config.xml", jetty7.getName());
    assertEquals("<Configure class=\"org.eclipse.jetty.server.Server\"><Call name=\"addLifeCycle\"><Arg>" +
                 "<New class=\"org.eclipse.jetty.deploy.ContextDeployer\"><Set name=\"contexts\"><Ref id=\"Contexts\" /></Set>" +
                 "<Set name=\"configurationDir\">" + deployDir.getAbsolutePath() + "</Set><Set name=\"scanInterval\">1</Set></New></Arg></Call></Configure>",
                 root(jetty7));
  }

  private static String root(File file) throws Exception {
    SAXBuilder builder = new SAXBuilder();
    // Every external entity is read from an in-memory reader, so parsing never fetches a DTD.
    builder.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new StringReader("")));
    Element root = builder.build(file).getRootElement();
    // Collapses whitespace between tags, so for example ">\n  <" becomes "><" and the written
    // file's indentation does not matter.
    return new XMLOutputter().outputString(root).replaceAll(">\\s+<", "><");
  }
}

package com.intellij.j2ee.webSphere.configuration;

import com.intellij.openapi.util.JDOMUtil;

import java.io.File;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

/**
 * The files of a Liberty server under its home: the scripts in bin, the server's folder usr/servers/NAME with its
 * config server.xml, its log and the address of its JVM's local JMX connector, which the server writes on start.
 */
public class WebSphereLibertyConfigAccessor {
  private final File myHome;
  private final File myServerDir;

  public WebSphereLibertyConfigAccessor(String home, String serverName) {
    myHome = new File(home);
    myServerDir = new File(myHome, "usr/servers/" + serverName);
  }

  public String getScriptPath(String script) {
    return new File(myHome, "bin/" + script).getAbsolutePath();
  }

  public File getConfigFile() {
    return new File(myServerDir, "server.xml");
  }

  public File getLogFile() {
    return new File(myServerDir, "logs/messages.log");
  }

  public File getJmxFile() {
    return new File(myServerDir, "logs/state/com.ibm.ws.jmx.local.address");
  }

  /** Reads the config's root and, where doProcess answers true, writes the config back. */
  public abstract class Processor {
    public void process() throws IOException, JDOMException {
      Document document = JDOMUtil.loadDocument(getConfigFile());
      if (doProcess(document.getRootElement())) JDOMUtil.writeDocument(document, getConfigFile(), "\n");
    }

    protected abstract boolean doProcess(Element rootElement);
  }
}

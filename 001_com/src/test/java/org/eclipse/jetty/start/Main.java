package org.eclipse.jetty.start;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * A small Jetty 9 stand-in that tests start from a Jetty home's start.jar: its JVM's JMX agent (on the port the
 * command line names) shows a started server and a web application per context file in the folder the last
 * configuration file has it watch; a context's MBean can be stopped, and a removed context file stops it (the MBean
 * stays until the file comes back, so the admin's status read right after an undeploy never sees it vanish midway).
 * It ends after a minute.
 */
public class Main {
  /** An MBean with Jetty's lower-case "state" attribute and a "stop" operation. */
  public static class State implements DynamicMBean {
    private volatile String myState = "STARTED";

    public Object getAttribute(String attribute) throws AttributeNotFoundException {
      if (!attribute.equals("state")) throw new AttributeNotFoundException(attribute);
      return myState;
    }

    public Object invoke(String actionName, Object[] params, String[] signature) {
      if (actionName.equals("stop")) myState = "STOPPED";
      return null;
    }

    public MBeanInfo getMBeanInfo() {
      return new MBeanInfo(State.class.getName(), "state", new MBeanAttributeInfo[]{new MBeanAttributeInfo("state", "java.lang.String", "state", true, false, false)},
                           null, new MBeanOperationInfo[]{new MBeanOperationInfo("stop", "stop", null, "void", MBeanOperationInfo.ACTION)}, null);
    }

    public void setAttribute(Attribute attribute) {
    }

    public AttributeList getAttributes(String[] attributes) {
      return new AttributeList();
    }

    public AttributeList setAttributes(AttributeList attributes) {
      return attributes;
    }
  }

  public static void main(String[] args) throws Exception {
    MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    server.registerMBean(new State(), new ObjectName("org.eclipse.jetty.server:type=server,id=0"));
    Matcher dir = Pattern.compile("name=\"monitoredDirName\">([^<]*)<").matcher(Files.readString(new File(args[args.length - 1]).toPath()));
    File contexts = new File(dir.find() ? dir.group(1) : ".");
    Map<String, ObjectName> deployed = new HashMap<>();
    for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; Thread.sleep(50)) {
      File[] files = contexts.listFiles((d, name) -> name.endsWith(".xml"));
      Map<String, ObjectName> now = new HashMap<>();
      for (File file : files == null ? new File[0] : files) {
        Matcher path = Pattern.compile("name=\"contextPath\">/?([^<]*)<").matcher(Files.readString(file.toPath()));
        if (path.find()) now.put(file.getName(), new ObjectName("org.eclipse.jetty.webapp:type=webappcontext,context=" + path.group(1) + ",id=0"));
      }
      for (Map.Entry<String, ObjectName> e : now.entrySet()) {
        if (deployed.containsKey(e.getKey())) continue;
        if (server.isRegistered(e.getValue())) server.unregisterMBean(e.getValue());
        server.registerMBean(new State(), e.getValue());
      }
      for (Map.Entry<String, ObjectName> e : deployed.entrySet()) {
        if (!now.containsKey(e.getKey())) server.invoke(e.getValue(), "stop", null, null);
      }
      deployed = now;
    }
  }
}

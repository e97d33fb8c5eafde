package com.intellij.javaee.oss.jboss.server;

import com.intellij.javaee.oss.jboss.config.JBoss7PortConfig;
import com.intellij.javaee.oss.jboss.config.JBossBindingConfig;
import com.intellij.javaee.oss.jboss.version.JBossVersion7Handler;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.util.text.StringUtil;

import java.io.File;

/**
 * Settings of a JBoss on this machine. Up to 6: the server configuration (a folder under server) and its binding set,
 * managed over JNDI; AS 7 / WildFly: the ports its config files give (management native, or http from 8 on; the
 * HTTP port), standalone or domain mode.
 */
public class JBossLocalModel extends JBossServerModel {
  public String SERVER = "default";
  public String BINDING_SET_NAME = "";

  public SettingsEditor<CommonModel> getEditor() {
    return new JBossLocalEditor();
  }

  public File getServersDirectory() {
    return getPathUnderHome("server");
  }

  /** The binding set chosen in the settings, else the one the server configuration names. */
  public String getCurrentBindingSetName() {
    return StringUtil.isEmpty(BINDING_SET_NAME) ? JBossBindingConfig.getCurrentBindingSetName(this) : BINDING_SET_NAME;
  }

  protected int getServerPort() {
    if (!(getVersionHandler() instanceof JBossVersion7Handler)) return JBossRemoteModel.DEFAULT_JNDI_PORT;
    int port = isAtLeast8() ? JBoss7PortConfig.getHttpManagement(this) : JBoss7PortConfig.getNativeManagement(this);
    return port != Integer.MAX_VALUE ? port : isAtLeast8() ? 9990 : JBossRemoteModel.DEFAULT_MANAGEMENT_PORT;
  }

  public int getLocalPort() {
    return getVersionHandler() instanceof JBossVersion7Handler ? JBoss7PortConfig.getHttp(this) : super.getLocalPort();
  }
}

/*
 * Key strings for JBoss initialization parameters, plus the separator that joins several server
 * names into one value.
 */
package com.intellij.javaee.oss.jboss.agent;

public interface JBossInitParameterNames {
  String IS_LOCAL = "is.local";
  String IS_DOMAIN = "is.domain";

  String SERVER_GROUP = "server.group";
  String DOMAIN_HOST = "domain.host";
  String SERVER_NAMES = "server.names";

  String SERVER_NAMES_SEPARATOR = ";";
}

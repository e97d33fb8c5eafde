/*
 * Constant keys for initialization parameters, covering instance id, domain prefix and
 * registration.
 */
package com.intellij.javaee.cloudfoundry.agent;

public interface CFInitParameterNames {
  String INSTANCE_ID = "instance.id";
  String CUSTOM_DOMAIN_PREFIX = "micro.offline.domain";
  String REGISTRATION = "registration";
}

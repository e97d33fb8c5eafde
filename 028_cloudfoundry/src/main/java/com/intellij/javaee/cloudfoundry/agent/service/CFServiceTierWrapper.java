package com.intellij.javaee.cloudfoundry.agent.service;

/**
 * A tier (plan) of a kind of service.
 */
public interface CFServiceTierWrapper {
  String getType();
}

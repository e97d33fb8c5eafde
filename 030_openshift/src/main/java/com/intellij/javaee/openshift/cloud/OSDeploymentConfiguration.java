package com.intellij.javaee.openshift.cloud;

/**
 * Settings of a deployment to an OpenShift account; the runtimes deploy nothing, so it holds none.
 */
public class OSDeploymentConfiguration {
}

// Stand-in for the Java EE plug-in's transport target kept by a target manager.
package com.intellij.javaee.transport;

public class TransportHostTargetManaged extends TransportHostTarget {
}

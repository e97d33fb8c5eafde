package com.intellij.hibernate.remote;

import java.rmi.Remote;

/**
 * A Hibernate session factory living in the console JVM, used from the IDE over RMI.
 */
public interface RemoteSessionFactory extends Remote {
}

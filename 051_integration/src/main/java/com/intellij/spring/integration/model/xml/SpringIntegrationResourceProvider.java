/*
 * Maps Spring Integration and Spring Rabbit schema URLs to XSD files bundled under
 * /resources/schemas, so XML configuration can be validated without downloading schemas.
 * RegistrarWorker builds both the URL and the bundled path from a module name and a version. The
 * version groups record which versions each module has bundled schemas for. Rabbit schemas use a
 * different URL layout and are registered directly.
 */
package com.intellij.spring.integration.model.xml;

import com.intellij.javaee.ResourceRegistrar;
import com.intellij.javaee.StandardResourceProvider;

public class SpringIntegrationResourceProvider implements StandardResourceProvider {

  public void registerResources(ResourceRegistrar registrar) {
    add20Namespaces(registrar);
    add20And21And22Namespaces(registrar);
    add21And22Namespaces(registrar);
    add22Namespaces(registrar);

    registerRabbitNamespaces(registrar);
  }

  private void add20Namespaces(ResourceRegistrar registrar) {
    // Httpinvoker is registered only for version 2.0.
    final RegistrarWorker _2_0 = new RegistrarWorker(registrar, getClass(), "2.0");
    _2_0.add("httpinvoker");
  }

  private void add20And21And22Namespaces(ResourceRegistrar registrar) {
    // Each module added through this worker gets three mappings, one each for 2.0, 2.1 and 2.2.
    final RegistrarWorker _2_0_And_2_1 = new RegistrarWorker(registrar, getClass(), "2.0", "2.1", "2.2");
    _2_0_And_2_1.
      add("").
      add("feed").
      add("file").
      add("ftp").
      add("event").
      add("groovy").
      add("http").
      add("ip").
      add("jdbc").
      add("jms").
      add("jmx").
      add("mail").
      add("rmi").
      add("security").
      add("sftp").
      add("stream").
      add("twitter").
      add("ws").
      add("xml").
      add("xmpp");
  }

  private void add21And22Namespaces(ResourceRegistrar registrar) {
    // Modules with schemas for 2.1 and 2.2 only.
    final RegistrarWorker _2_1_And_2_2 = new RegistrarWorker(registrar, getClass(), "2.1", "2.2");
    _2_1_And_2_2.
      add("amqp").
      add("gemfire").
      add("redis").
      add("scripting");
  }

  private void add22Namespaces(ResourceRegistrar registrar) {
    final RegistrarWorker _2_2 = new RegistrarWorker(registrar, getClass(), "2.2");
    _2_2.
      add("jpa").
      add("mongodb");
  }

  /**
   * Each rabbit schema version is registered under its own schema URL; the namespace URL maps to the latest.
   */
  private void registerRabbitNamespaces(ResourceRegistrar registrar) {
    registrar.addStdResource("http://www.springframework.org/schema/rabbit/spring-rabbit-1.0.xsd",
                             "/resources/schemas/rabbit/spring-rabbit-1.0.xsd",
                             getClass());
    registrar.addStdResource("http://www.springframework.org/schema/rabbit/spring-rabbit-1.1.xsd",
                             "/resources/schemas/rabbit/spring-rabbit-1.1.xsd",
                             getClass());
    registrar.addStdResource("http://www.springframework.org/schema/rabbit",
                             "/resources/schemas/rabbit/spring-rabbit-1.1.xsd",
                             getClass());
  }

  /**
   * Holds the registrar, the class passed along with each bundled path, and the list of versions.
   * add returns the worker itself so that calls can be chained.
   */
  private static class RegistrarWorker {

    private final ResourceRegistrar myRegistrar;
    private final Class myRegistrationClass;
    private final String[] myVersions;

    private RegistrarWorker(ResourceRegistrar registrar, Class registrationClass, String... versions) {
      myRegistrar = registrar;
      myRegistrationClass = registrationClass;
      myVersions = versions;
    }

    private RegistrarWorker add(String componentName) {
      // An empty name stands for the core schema: it gets no sub-directory and no "-name" part.
      // For example, "" with version 2.0 gives spring-integration-2.0.xsd.
      final String schemaPrefix = componentName.isEmpty() ? "" : componentName + "/";
      final String componentId = componentName.isEmpty() ? "" : "-" + componentName;
      for (String version : myVersions) {
        final String schemaRelativeUrl = schemaPrefix + "spring-integration" + componentId + "-" + version + ".xsd";
        myRegistrar.addStdResource("http://www.springframework.org/schema/integration/" + schemaRelativeUrl,
                                   "/resources/schemas/" + schemaRelativeUrl,
                                   myRegistrationClass);
      }
      return this;
    }
  }

}

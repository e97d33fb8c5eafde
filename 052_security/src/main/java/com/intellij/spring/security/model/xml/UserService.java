package com.intellij.spring.security.model.xml;

import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.util.xml.GenericAttributeValue;
import java.util.List;

/**
 * The user-service element: users given in the file or in a properties file.
 */
public interface UserService extends SpringSecurityDomElement, DomSpringBean {
  GenericAttributeValue<String> getProperties();

  List<User> getUsers();
}

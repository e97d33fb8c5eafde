/*
 * Defines a downloadable Spring Data JPA library type that uses the Spring icon and reads its
 * available versions from a bundled XML resource.
 */
package com.intellij.spring.data.library;

import com.intellij.framework.library.DownloadableLibraryTypeBase;
import com.intellij.spring.SpringIcons;

import java.net.URL;

public class SpringDataJpaLibraryType extends DownloadableLibraryTypeBase {
  public SpringDataJpaLibraryType() {
    super("Spring Data JPA", "spring-data-jpa", "spring-data-jpa", SpringIcons.SPRING_ICON, new URL[]{SpringDataJpaLibraryType.class.getResource("/resources/versions/spring_data-jpa.xml")});
  }

  @Override
  public String[] getDetectionClassNames() {
    // A module classpath containing this annotation class counts as already having the library.
    return new String[]{"org.springframework.data.jpa.repository.Query"};
  }
}

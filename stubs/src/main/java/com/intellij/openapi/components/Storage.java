// Stand-in for the host's storage annotation.
package com.intellij.openapi.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Storage {
  String file() default "";

  String value() default "";

  StorageScheme scheme() default StorageScheme.DEFAULT;

  RoamingType roamingType() default RoamingType.DEFAULT;
}

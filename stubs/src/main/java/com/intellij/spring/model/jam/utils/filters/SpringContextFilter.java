// Stand-in for the Spring plug-in's component-scan filters: the include and exclude kinds, plain.
package com.intellij.spring.model.jam.utils.filters;

public abstract class SpringContextFilter {
  public abstract static class Include extends SpringContextFilter {
  }

  public abstract static class Exclude extends SpringContextFilter {
  }
}

// Stand-in for the host's data provider of a component: data by id, null where it has none.
package com.intellij.openapi.actionSystem;

public interface DataProvider {
  Object getData(String dataId);
}

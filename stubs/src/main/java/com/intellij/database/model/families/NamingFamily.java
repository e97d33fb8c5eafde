// Stand-in for the database plug-in's family of named children: plain.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicElement;

public interface NamingFamily<E extends BasicElement> extends Family<E> {
  E get(String name);
}

// Stand-in for the database plug-in's modifiable family of named children: plain.
package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

public interface ModNamingFamily<E extends BasicModElement> extends ModFamily<E>, NamingFamily<E> {
}

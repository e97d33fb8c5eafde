/*
 * An element carrying the definitions of its labels, as loop statements do.
 */
package com.intellij.sql.psi;

import java.util.List;

public interface SqlLabelHolder extends SqlElement {
  List<? extends SqlDefinition> getLabels();
}

// Stand-in for the database plug-in's Exasol user: plain.
package com.intellij.database.model.exasol;

import com.intellij.database.model.basic.BasicNamedElement;

public interface ExasolUser extends BasicNamedElement {
}

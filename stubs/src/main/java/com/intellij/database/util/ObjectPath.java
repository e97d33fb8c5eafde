// Stand-in for the database plug-in's path of a model object: its kind and names from the root.
package com.intellij.database.util;

import com.intellij.database.model.ObjectKind;

import java.util.List;

public record ObjectPath(ObjectKind kind, List<String> names) {
}

// Stand-in for the database plug-in's provider of identifier casing: plain.
package com.intellij.database.model;

import com.intellij.database.util.Casing;

public interface CasingProvider {
  Casing getCasing(ObjectKind kind, DasObject context);
}

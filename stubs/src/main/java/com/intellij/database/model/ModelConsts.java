// Stand-in for the database plug-in's model constants: the unnamed name and no errors.
package com.intellij.database.model;

import com.intellij.database.model.properties.SourceError;

import java.util.Collections;
import java.util.List;

public final class ModelConsts {
  public static final String NO_NAME = "";
  public static final List<SourceError> NO_ERRORS = Collections.emptyList();
}

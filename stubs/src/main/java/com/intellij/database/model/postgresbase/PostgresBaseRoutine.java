// Stand-in for the database plug-in's routine of the PostgreSQL family: plain.
package com.intellij.database.model.postgresbase;

import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSchemaObject;

public interface PostgresBaseRoutine extends BasicRoutine, BasicNamedElement, BasicSchemaObject {
  @Override
  Iterable<? extends PostgresBaseArgument> getArguments();

  /** The arguments as the routine's header writes them ("a int, out b text"). */
  String getArgumentsDefinition();

  /** What the routine returns as its header writes it ("setof int"). */
  String getResultsDefinition();

  String getLanguageName();
}

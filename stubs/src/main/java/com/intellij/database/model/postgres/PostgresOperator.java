// Stand-in for the database plug-in's PostgreSQL operator: plain.
package com.intellij.database.model.postgres;

import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicSchemaObject;

public interface PostgresOperator extends BasicSchemaObject {
  enum OperatorKind { INFIX, PREFIX, POSTFIX }

  OperatorKind getOperatorKind();

  DataType getLeftType();

  DataType getRightType();

  DataType getResultType();

  String getCallRoutineName();
}

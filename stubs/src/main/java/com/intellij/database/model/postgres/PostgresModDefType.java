// Stand-in for the database plug-in's modifiable PostgreSQL defined type: plain.
package com.intellij.database.model.postgres;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingFamily;

public interface PostgresModDefType extends PostgresDefType, BasicModIdentifiedElement {
  ModNamingFamily<PostgresModDefTypeAttribute> getAttributes();
}

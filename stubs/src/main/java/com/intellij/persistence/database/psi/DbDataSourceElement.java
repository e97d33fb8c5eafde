// Stand-in for the persistence plug-in's PSI of a data source: plain.
package com.intellij.persistence.database.psi;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.persistence.database.CaseMode;
import com.intellij.persistence.database.DataSourceInfo;

import java.util.Collection;
import java.util.Collections;

public interface DbDataSourceElement extends DbElement, DataSourceInfo {
  @Override
  default DataSource getDelegate() {
    return null;
  }

  @Override
  default String getName() {
    return null;
  }

  default DbPsiManagerSpi getDbManager() {
    return null;
  }

  default Collection<? extends DbCatalogElement> getCatalogs() {
    return Collections.emptyList();
  }

  default CaseMode getPlainIdentifierCase() {
    return CaseMode.MIXED;
  }

  default CaseMode getQuotedIdentifierCase() {
    return CaseMode.EXACT;
  }
}

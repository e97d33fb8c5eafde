// Stand-in for the database plug-in's view of the PostgreSQL family: plain.
package com.intellij.database.model.postgresbase;

import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;

public interface PostgresBaseView extends BasicTableOrView, BasicSourceAware {
}

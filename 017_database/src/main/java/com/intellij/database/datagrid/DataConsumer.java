package com.intellij.database.datagrid;

import com.intellij.database.run.TabularDataHandler;

/**
 * The receiver of a query's rows under the name the newer grid code uses: its rows and columns are the result handler's.
 */
public interface DataConsumer extends TabularDataHandler {
}

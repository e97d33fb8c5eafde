package com.intellij.dsm.ui;

import com.intellij.dsm.model.DsmModel;
import com.intellij.openapi.actionSystem.DataKey;

import java.util.Collection;

/**
 * What a matrix view hands to its actions.
 */
public interface DsmDataKeys {
  DataKey<DsmModel> MODEL = DataKey.create("DSM.model");
  DataKey<DsmTable> TABLE = DataKey.create("DSM.table");
  DataKey<Collection<DsmSelection>> SELECTION = DataKey.create("DSM.selection");
}

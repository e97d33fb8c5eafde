package com.intellij.dsm.model;

import com.intellij.analysis.AnalysisScope;
import com.intellij.openapi.util.Key;

public interface DsmUserDataKeys {
  /** The scope a model was built for. */
  Key<AnalysisScope> ANALYSIS_SCOPE = Key.create("DSM_ANALYSIS_SCOPE");
}

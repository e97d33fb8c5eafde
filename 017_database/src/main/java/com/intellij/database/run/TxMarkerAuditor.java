package com.intellij.database.run;

import com.intellij.database.datagrid.DataRequest;
import org.jetbrains.annotations.NotNull;

/** Keeps a console's or grid's transaction marker as its requests run. */
public final class TxMarkerAuditor {
  private TxMarkerAuditor() {
  }

  /** Who has a current transaction marker. */
  public interface TxMarkerHolder {
    @NotNull
    DataRequest.TxMarker getCurrentTx();

    void setCurrentTx(@NotNull DataRequest.TxMarker txMarker);
  }
}

// Stand-in for the persistence plug-in's description of a routine: plain.
package com.intellij.persistence.database;

import java.util.Collections;
import java.util.List;

/**
 * Getters here, including those of Prototype, return fixed values (null, an empty list,
 * NO_RESULT); the plug-in's interface declares them abstract.
 */
public interface DatabaseProcedureInfo {
  default String getName() {
    return null;
  }

  default String getSchema() {
    return null;
  }

  default String getCatalog() {
    return null;
  }

  default String getRemarks() {
    return null;
  }

  default ProcedureType getProcedureType() {
    return ProcedureType.NO_RESULT;
  }

  default List<? extends Prototype> getPrototypes() {
    return Collections.emptyList();
  }

  interface Prototype {
    default List<? extends DatabaseParameterInfo> getParameters() {
      return Collections.emptyList();
    }

    default List<? extends DatabaseParameterInfo> getReturnParameters() {
      return Collections.emptyList();
    }
  }

  class SimpleParameter implements DatabaseParameterInfo {
    private final Object myOwner;
    private final ProcedureParameterType myType;
    private final String myName;
    private final DatabaseTypedElementInfo myTypeInfo;

    public SimpleParameter(Object owner, ProcedureParameterType type, String name, DatabaseTypedElementInfo typeInfo) {
      myOwner = owner;
      myType = type;
      myName = name;
      myTypeInfo = typeInfo;
    }

    @Override
    public String getName() {
      return myName;
    }

    @Override
    public ProcedureParameterType getParameterType() {
      return myType;
    }

    @Override
    public int getJdbcType() {
      return myTypeInfo == null ? 0 : myTypeInfo.getJdbcType();
    }

    @Override
    public String getSqlType() {
      return myTypeInfo == null ? null : myTypeInfo.getSqlType();
    }
  }
}

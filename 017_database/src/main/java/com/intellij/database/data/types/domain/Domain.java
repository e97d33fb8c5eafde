package com.intellij.database.data.types.domain;

/** The type a grid cell's value is edited as. */
public interface Domain {
}

package com.intellij.spring.batch.model.xml.dom;

import com.intellij.spring.batch.model.xml.dom.partition.Partition;
import com.intellij.spring.batch.model.xml.dom.tasklet.Tasklet;
import com.intellij.spring.batch.model.xml.dom.transitions.TransitionsGroup;

/**
 * What a step does, a tasklet or a partition of the work, and where it goes next.
 */
public interface StepType extends TransitionsGroup {
  Tasklet getTasklet();

  Partition getPartition();
}

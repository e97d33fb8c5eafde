/*
 * Holds fully qualified class names of Spring Batch, Spring and JDK types as string constants, so
 * other code can find those types by name through PSI lookups. In the shown code, JOB is passed to
 * a class search that decides whether Spring Batch is on a module's runtime classpath. TASKLET is
 * matched by name in an inheritance check on tasklet beans.
 */
package com.intellij.spring.batch;

import org.jetbrains.annotations.NonNls;

public final class SpringBatchClassesConstants {
  /**
   * SpringBatchELVariablesProvider offers the batch EL variables only when this class can be found
   * in a module's runtime scope.
   */
  @NonNls public static final String JOB = "org.springframework.batch.core.Job";
  @NonNls public static final String JOB_LAUNCHER = "org.springframework.batch.core.launch.JobLauncher";
  @NonNls public static final String JOB_REPOSITORY = "org.springframework.batch.core.repository.JobRepository";
  @NonNls public static final String JOB_SIMPLE_REPOSITORY = "org.springframework.batch.core.repository.support.SimpleJobRepository";
  @NonNls public static final String JOB_PARAMETERS_INCREMENTER = "org.springframework.batch.core.JobParametersIncrementer";
  @NonNls public static final String JOB_PARAMETERS_VALIDATOR = "org.springframework.batch.core.JobParametersValidator";
  @NonNls public static final String JOB_EXECUTION_DECIDER = "org.springframework.batch.core.job.flow.JobExecutionDecider";
  @NonNls public static final String FLOW = "org.springframework.batch.core.job.flow.Flow";
  @NonNls public static final String STEP = "org.springframework.batch.core.Step";
  @NonNls public static final String STEP_CONTRIBUTION = "org.springframework.batch.core.StepContribution";
  @NonNls public static final String STEP_EXECUTION_AGGREGATOR = "org.springframework.batch.core.partition.support.StepExecutionAggregator";
  @NonNls public static final String STEP_JOB_PARAMETERS_EXTRACTOR = "org.springframework.batch.core.step.job.JobParametersExtractor";
  @NonNls public static final String STEP_SKIP_POLICY = "org.springframework.batch.core.step.skip.SkipPolicy";
  /**
   * SpringBatchModelVisitor checks a tasklet's referenced bean class against this name to decide
   * whether the tasklet needs an explicit method.
   */
  @NonNls public static final String TASKLET = "org.springframework.batch.core.step.tasklet.Tasklet";
  @NonNls public static final String ITEM_STREAM = "org.springframework.batch.item.ItemStream";
  @NonNls public static final String ITEM_READER = "org.springframework.batch.item.ItemReader";
  @NonNls public static final String ITEM_PROCESSOR = "org.springframework.batch.item.ItemProcessor";
  @NonNls public static final String ITEM_WRITER = "org.springframework.batch.item.ItemWriter";
  @NonNls public static final String RETRY_POLICY = "org.springframework.batch.retry.RetryPolicy";
  @NonNls public static final String COMPLETION_POLICY = "org.springframework.batch.repeat.CompletionPolicy";
  @NonNls public static final String PARTITION_HANDLER = "org.springframework.batch.core.partition.PartitionHandler";
  @NonNls public static final String PARTITIONER = "org.springframework.batch.core.partition.support.Partitioner";
  @NonNls public static final String REPEAT_STATUS = "org.springframework.batch.repeat.RepeatStatus";
  @NonNls public static final String CHUNK_CONTEXT = "org.springframework.batch.core.scope.context.ChunkContext";
  /**
   * The entries from here on name Spring transaction, JDBC and core types and a JDK type rather
   * than Spring Batch ones.
   */
  @NonNls public static final String PLATFORM_TRANSACTION_MANAGER = "org.springframework.transaction.PlatformTransactionManager";
  @NonNls public static final String JDBC_LOB_HANDLER = "org.springframework.jdbc.support.lob.LobHandler";
  @NonNls public static final String TASK_EXECUTOR = "org.springframework.core.task.TaskExecutor";
  @NonNls public static final String SQL_DATA_SOURCE = "javax.sql.DataSource";
}

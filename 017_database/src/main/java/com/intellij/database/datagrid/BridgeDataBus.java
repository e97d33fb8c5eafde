/*
 * Forwards one owner's bus events to its own listeners. Each time a bus is set, it becomes the
 * current bus, and the first time only, an Auditor and a Consumer bound to that bus are added to
 * it. Those forwarders hand an event on only while their bus is still the current one and the
 * event's request belongs to the owner or has no request at all. Buses left behind stay joined but
 * are muted, because the current-bus test fails for them.
 */
package com.intellij.database.datagrid;

import com.intellij.database.DataBus;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One owner's side of a data bus that can be moved over to another bus: its auditors and consumers hear the owner's requests
 * on the bus it is on now, and nothing more of a bus it has left.
 */
public class BridgeDataBus implements DataBus.Consuming {
  private final DataRequest.Owner myOwner;
  /**
   * Copy-on-write lists let listeners be added while events are being forwarded: each loop walks a
   * snapshot.
   */
  private final List<DataAuditor> myAuditors = new CopyOnWriteArrayList<>();
  private final List<DataConsumer> myConsumers = new CopyOnWriteArrayList<>();
  /**
   * Volatile, so a switch made on one thread is seen by a forwarder running on another.
   */
  private volatile DataBus.Consuming myBus;
  /**
   * The keys are weak, so a bus dropped everywhere else can be collected; the map is synchronized
   * for calls from several threads.
   */
  private final Set<DataBus.Consuming> myJoinedBuses = Collections.newSetFromMap(Collections.synchronizedMap(new WeakHashMap<>()));

  public BridgeDataBus(@NotNull DataRequest.Owner owner, @NotNull DataBus.Consuming bus) {
    myOwner = owner;
    setDataBus(bus);
  }

  public void setDataBus(@NotNull DataBus.Consuming bus) {
    // Set before the join check, so switching back to a bus already joined still makes it current
    // again.
    myBus = bus;
    // A bus that was joined before already has this bridge's forwarders, so a second pair, which
    // would deliver each event twice, is not added.
    if (!myJoinedBuses.add(bus)) return;
    bus.addAuditor(new Auditor(bus));
    bus.addConsumer(new Consumer(bus));
  }

  @Override
  public @NotNull DataProducer getDataProducer() {
    // Producer calls go to whichever bus is current now.
    return myBus.getDataProducer();
  }

  @Override
  public void addAuditor(@NotNull DataAuditor auditor) {
    myAuditors.add(auditor);
  }

  @Override
  public void addConsumer(@NotNull DataConsumer consumer) {
    myConsumers.add(consumer);
  }

  private boolean heard(DataBus.Consuming bus, @Nullable DataRequest request) {
    // A null request passes the owner test: only the current-bus test applies. For example, a
    // request from another owner on the current bus is dropped, and any event on a former bus is
    // dropped.
    return bus == myBus && (request == null || request.owner == myOwner);
  }

  private boolean heard(DataBus.Consuming bus, @Nullable DataRequest.Context context) {
    // A missing context counts like a context without a request.
    return heard(bus, context == null ? null : context.request);
  }

  /**
   * One instance is added per joined bus, and myFrom records which bus it listens to.
   */
  private class Auditor implements DataAuditor {
    private final DataBus.Consuming myFrom;

    Auditor(DataBus.Consuming from) {
      myFrom = from;
    }

    @Override
    public void jobSubmitted(@NotNull DataRequest request, @NotNull DataProducer producer) {
      if (heard(myFrom, request)) for (DataAuditor auditor : myAuditors) auditor.jobSubmitted(request, producer);
    }

    @Override
    public void jobFinished(@NotNull DataRequest request, @NotNull DataProducer producer) {
      if (heard(myFrom, request)) for (DataAuditor auditor : myAuditors) auditor.jobFinished(request, producer);
    }

    @Override
    public void requestStarted(@NotNull DataRequest.Context context) {
      if (heard(myFrom, context)) for (DataAuditor auditor : myAuditors) auditor.requestStarted(context);
    }

    @Override
    public void requestFinished(@NotNull DataRequest.Context context) {
      if (heard(myFrom, context)) for (DataAuditor auditor : myAuditors) auditor.requestFinished(context);
    }

    @Override
    public void print(@NotNull DataRequest.Context context, @Nullable String message) {
      if (heard(myFrom, context)) for (DataAuditor auditor : myAuditors) auditor.print(context, message);
    }

    @Override
    public void error(@NotNull DataRequest.Context context, @Nullable String message, @Nullable Throwable th) {
      if (heard(myFrom, context)) for (DataAuditor auditor : myAuditors) auditor.error(context, message, th);
    }

    @Override
    public void updateCountReceived(@NotNull DataRequest.Context context, int updateCount) {
      if (heard(myFrom, context)) for (DataAuditor auditor : myAuditors) auditor.updateCountReceived(context, updateCount);
    }

    @Override
    public void txCompleted(@NotNull DataRequest.Context context, @NotNull TxEvent event) {
      if (heard(myFrom, context)) for (DataAuditor auditor : myAuditors) auditor.txCompleted(context, event);
    }
  }

  /**
   * DataConsumer's context-less defaults pass a null context, so rows sent that way reach the
   * listeners whenever this consumer's bus is current.
   */
  private class Consumer implements DataConsumer {
    private final DataBus.Consuming myFrom;

    Consumer(DataBus.Consuming from) {
      myFrom = from;
    }

    @Override
    public void setColumns(DataRequest.Context context, int resultSetIndex, Column[] columns, int firstRowNum) {
      if (heard(myFrom, context)) for (DataConsumer consumer : myConsumers) consumer.setColumns(context, resultSetIndex, columns, firstRowNum);
    }

    @Override
    public void updateColumns(DataRequest.Context context, Column[] columns) {
      if (heard(myFrom, context)) for (DataConsumer consumer : myConsumers) consumer.updateColumns(context, columns);
    }

    @Override
    public void addRows(DataRequest.Context context, List<Row> rows) {
      if (heard(myFrom, context)) for (DataConsumer consumer : myConsumers) consumer.addRows(context, rows);
    }

    @Override
    public void afterLastRowAdded(DataRequest.Context context, int total) {
      if (heard(myFrom, context)) for (DataConsumer consumer : myConsumers) consumer.afterLastRowAdded(context, total);
    }
  }
}

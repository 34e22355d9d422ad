// Stands in for BidMachine: something that runs tasks.
package io.bidmachine.util.taskmanager;

public interface TaskManager {
}

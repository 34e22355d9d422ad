// Stands in for BidMachine: runs tasks in a coroutine scope.
package io.bidmachine.util.taskmanager.coroutine;

import io.bidmachine.util.taskmanager.TaskManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public class CoroutineTaskManager implements TaskManager {

    public final CoroutineScope scope;

    public CoroutineTaskManager(CoroutineScope scope) {
        this.scope = scope;
    }

    public CoroutineTaskManager() {
        this(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()));
    }
}

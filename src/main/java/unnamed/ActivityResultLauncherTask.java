/*
 * Registers an activity-result launcher for a fragment when the deferred action runs. perform()
 * builds the contract through the factory, registers it under a key generated by the fragment, and
 * publishes the resulting launcher through the shared AtomicReference.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityResultLauncherTask extends DeferredAction {
    public final Fragment fragment;
    public final ArgFunction contractFactory;
    /**
     * Shared with whoever created this task; it holds the launcher only after perform() has run.
     */
    public final AtomicReference launcherRef;
    public final ResultContract callback;
    public final ResultCallback registry;

    public ActivityResultLauncherTask(Fragment fragment, ArgFunction contractFactory, AtomicReference launcherRef, ResultContract callback, ResultCallback registry) {
        this.fragment = fragment;
        this.contractFactory = contractFactory;
        this.launcherRef = launcherRef;
        this.callback = callback;
        this.registry = registry;
    }

    /**
     * The factory is applied to null and its result must be a LauncherRegistry, or the cast
     * throws. The fragment-generated key, the fragment, callback and registry are passed to
     * register in that order.
     */
    @Override
    public final void perform() {
        Fragment fragment = this.fragment;
        String key = fragment.generateActivityResultKey();
        LauncherRegistry contract = (LauncherRegistry) contractFactory.apply(null);
        ResultLauncher launcher = contract.register(key, fragment, callback, registry);
        launcherRef.set(launcher);
    }
}

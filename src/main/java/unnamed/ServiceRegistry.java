/*
 * Builds a fixed collection of service providers once, at class initialization. It holds a single
 * DefaultServiceProvider.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public abstract class ServiceRegistry {
    public static final Collection providers;

    static {
        Iterator iterator;
        // Any failure while creating the provider is rethrown as a ServiceConfigurationError,
        // which fails initialization of this class.
        try {
            iterator = Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        providers = (Collection) SequenceUtils.toList(SequenceUtils.asSequence(iterator));
    }
}

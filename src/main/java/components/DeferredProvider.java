package components;

import javax.inject.Provider;
import provider.ProviderHandler;

/**
 * A provider whose value comes later: {@link #provider} stays {@link #UNSET} until one is given,
 * and {@link #handler} is told once it is.
 */
public class DeferredProvider {
    /** No provider given yet; gives null. */
    public static final Provider<Object> UNSET = () -> null;

    public ProviderHandler handler;

    public volatile Provider<Object> provider = UNSET;

    public DeferredProvider(ProviderHandler handler) {
        this.handler = handler;
    }
}

package Jb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The install-referrer listener, as a proxy's handler: once the client is connected (response 0),
 * the referrer is read and saved, and the connection is closed. {@code kind} tells the callers'
 * variants apart.
 */
public class b_2 implements InvocationHandler {
    private final int kind;
    private final c_2 client;

    public b_2(int kind, c_2 client) {
        this.kind = kind;
        this.client = client;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "onInstallReferrerSetupFinished":
                onSetupFinished((Integer) args[0]);
                return null;
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "InstallReferrerStateListener";
            default:
                // onInstallReferrerServiceDisconnected: nothing to do until the next connection.
                return null;
        }
    }

    private void onSetupFinished(int responseCode) {
        try {
            if (responseCode == 0) {
                Object details = client.b.getClass().getMethod("getInstallReferrer").invoke(client.b);
                String referrer = (String) details.getClass().getMethod("getInstallReferrer").invoke(details);
                client.a.edit().putString("installReferrer", referrer).apply();
            }
            client.b.getClass().getMethod("endConnection").invoke(client.b);
        } catch (Exception e) {
            System.err.println("RNInstallReferrerClient exception. getInstallReferrer will be unavailable: " + e.getMessage());
            e.printStackTrace(System.err);
        }
    }
}

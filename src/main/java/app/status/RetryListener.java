/*
 * Callback that StatusView runs just before onRefresh, once the network is connected again.
 */
package app.status;

public interface RetryListener {

    void onRetry();
}

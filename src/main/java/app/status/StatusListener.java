/*
 * Callbacks from StatusView: onRefresh comes from the no-network refresh button and onReload from
 * the failure button.
 */
package app.status;

public interface StatusListener {

    void onRefresh();

    void onReload();
}

/*
 * Wraps HomeTabFragment for the live session list, which reaches the tab through host.
 */
package app.home;

/**
 * The home tab as the live session list knows it: LiveSessionAdapter keeps it as its fragment,
 * and the join opens from host.
 */
public class LiveSessionFragment {

    public final HomeTabFragment host;

    public LiveSessionFragment(HomeTabFragment host) {
        this.host = host;
    }
}

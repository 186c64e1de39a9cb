/*
 * Callback interface whose position argument goes to the implementer unchanged.
 */
package app.ui.helpers;

/** Told when a notification asks for the community tab. */
public interface CommunityTabListener {
    void onCommunityTabClick(int position);
}

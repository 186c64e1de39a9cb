/*
 * Inflates a layout with the parent's context, so the parent's theme applies to the new row.
 */
package common.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a row layout for an adapter. */
public class ViewInflater {

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the inflated view itself is returned, using root only for its
        // layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }
}

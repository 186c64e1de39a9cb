// Stand-in for SpinKit (com.github.ybq.android.spinkit), which Maven Central does not serve: a
// plain indeterminate ProgressBar instead of the library's animated loading drawables.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        super(context);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

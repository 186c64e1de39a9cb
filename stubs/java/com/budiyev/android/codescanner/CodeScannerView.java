// Stand-in for code-scanner (com.budiyev.android.codescanner), which Maven Central does not serve:
// the view that would show the camera preview. There is no camera here, so it is a plain
// FrameLayout usable from layout XML.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for code-scanner (com.budiyev.android.codescanner), which Maven Central does not serve:
// the callback that receives each decoded code.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}

package app.scanner;

import k.f.a.a.o_2;
import k.q.d.n_2;

public class ResultListener implements o_2 {
    public final ScannerFragment fragment;

    @Override
    public void a(n_2 message) {
        // ActivityTask shows a dialog, so it is posted to the UI thread.
        fragment.getActivity().runOnUiThread(new ActivityTask(this, message));
    }

    public ResultListener(ScannerFragment fragment) {
        this.fragment = fragment;
    }
}

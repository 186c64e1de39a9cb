/*
 * Shows the scanner layout and waits for the fragment's callback, whose only action is to close
 * the screen with a result for its caller.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ydl.takecharge.R;

import app.scanner.ScannerFragment;

/**
 * Scans the gym's QR codes to check in: hosts ScannerFragment. A completed check-in goes back to
 * the screen that opened the scanner as result code 0 with data.
 */
public class QRScanner extends AppCompatActivity implements ScannerFragment.ScannerListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);
    }

    @Override
    public void onCheckinComplete() {
        // The caller treats code 0 together with a non-null Intent as a check-in; in
        // HomeFragmentTest, code 45 with null data leads to the chat bot instead.
        setResult(0, new Intent());
        finish();
    }
}

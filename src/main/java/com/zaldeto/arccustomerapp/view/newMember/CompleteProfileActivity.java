/*
 * Asks for the camera permission as soon as the screen is created and hands the outcome to
 * PermissionHandler; this screen sets no layout of its own.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gun0912.tedpermission.normal.TedPermission;

import app.ui.dashboard.options.PermissionHandler;

/**
 * Completing the profile starts with the member's photo: asks for the camera, and PermissionHandler
 * goes on to the profile once it is granted.
 */
public class CompleteProfileActivity extends AppCompatActivity {
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // check() starts the request, and the listener is given this activity.
        TedPermission.create()
                .setPermissionListener(new PermissionHandler(this))
                .setPermissions(Manifest.permission.CAMERA)
                .check();
    }
}

package com.zaldeto.arccustomerapp.view.dashboard.settings;

import androidx.appcompat.app.AppCompatActivity;

public class FeedbackActivity extends AppCompatActivity {
}

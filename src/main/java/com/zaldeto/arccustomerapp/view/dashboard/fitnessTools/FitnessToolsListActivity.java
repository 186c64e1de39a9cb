package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import androidx.appcompat.app.AppCompatActivity;

/** A screen the app opens with extras; its own screen is not part of this source. */
public class FitnessToolsListActivity extends AppCompatActivity {
}

package com.zaldeto.arccustomerapp.view.dashboard.workout;

import androidx.appcompat.app.AppCompatActivity;

/** A screen the app opens with extras; its own screen is not part of this source. */
public class WorkoutDetailsActivity extends AppCompatActivity {
}

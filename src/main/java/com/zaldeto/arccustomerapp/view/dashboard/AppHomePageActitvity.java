package com.zaldeto.arccustomerapp.view.dashboard;

import androidx.appcompat.app.AppCompatActivity;

public class AppHomePageActitvity extends AppCompatActivity {
}

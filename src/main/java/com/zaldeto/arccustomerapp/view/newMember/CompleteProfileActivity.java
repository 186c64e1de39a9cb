package com.zaldeto.arccustomerapp.view.newMember;

import androidx.appcompat.app.AppCompatActivity;

public class CompleteProfileActivity extends AppCompatActivity {
}

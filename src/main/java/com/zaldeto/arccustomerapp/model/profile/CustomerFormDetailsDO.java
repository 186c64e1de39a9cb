package com.zaldeto.arccustomerapp.model.profile;

/** The member's profile form. */
public class CustomerFormDetailsDO {
}

package com.zaldeto.arccustomerapp.model.home;

/** The answer to a logged step count. */
public class LogSetepDO {
}

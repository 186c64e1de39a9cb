package com.zaldeto.arccustomerapp.model.physiotherapy;

/** The physiotherapy assessment form. */
public class PhysiotheraphyFormDetailsDO {
}

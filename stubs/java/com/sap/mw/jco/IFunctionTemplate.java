package com.sap.mw.jco;

import java.util.Properties;

/** Stand-in for a JCo function template: a function of the backend system, run on its data. */
public interface IFunctionTemplate {

    void execute(JCO.Function function, Properties data);
}

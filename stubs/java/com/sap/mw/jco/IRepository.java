package com.sap.mw.jco;

/** Stand-in for the JCo repository: the function templates of a backend system. */
public interface IRepository {

    IFunctionTemplate getFunctionTemplate(String function);
}

package com.solbeza.apps.NetWork.basic;

/**
 * Common base of the network modules.
 */
public class BasicModule {
}

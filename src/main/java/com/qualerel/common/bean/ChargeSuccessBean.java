package com.qualerel.common.bean;

/**
 * Posted on the EventBus when a charge has gone through.
 */
public class ChargeSuccessBean {
}

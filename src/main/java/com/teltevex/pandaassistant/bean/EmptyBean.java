package com.teltevex.pandaassistant.bean;

/**
 * Placeholder item of an empty list.
 */
public class EmptyBean {

}

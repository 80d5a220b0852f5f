/*
 * Holds one operation log entry as public fields only, with no accessors or methods.
 */
package com.teltevex.pandaassistant.bean;

public class OperationLogItemBean {

    public int id;
    public String time;
    public int position;
    public String explain;
    public String name;
    public String customerType;
    public String customerName;
    public String customerPhone;
}

/*
 * Request body holding only a command string, set in the constructor.
 */
package com.example.rayton.electricvehiclecontrol.bean;

public class CommandBean {
    private String command;

    public CommandBean(String command) {
        this.command = command;
    }
}

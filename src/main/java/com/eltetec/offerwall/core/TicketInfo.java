/*
 * Serializable holder for a ticket's id, name, value and description strings, with plain getters
 * and setters and no checks. Any field stays null until it is set.
 */
package com.eltetec.offerwall.core;

import java.io.Serializable;

public class TicketInfo implements Serializable {

    private String description;
    private String value;
    private String name;
    private String id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

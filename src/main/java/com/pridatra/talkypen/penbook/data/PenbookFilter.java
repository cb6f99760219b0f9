package com.pridatra.talkypen.penbook.data;

/**
 * A filter tag: ages carry a value, categories an id; checked is the local selection.
 */
public class PenbookFilter {
    private String name;
    private String value;
    private String id;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

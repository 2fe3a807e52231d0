/*
 * Carries one button description through the event bus: a type string, display text, icon and id
 * resource names held as strings, and an int state. Instances are mutable, so a receiver reads
 * whatever the setters last stored.
 */
package com.privavan.app.util.eventbus;

public class ButtonConfigEvent {

    private String type;
    private String text;
    private String iconRes;
    private String idRes;
    private int state;

    /**
     * Only the type is set; text, icon and id stay null and state stays 0 until their setters are
     * called.
     */
    public ButtonConfigEvent(String type) {
        this.type = type;
    }

    public ButtonConfigEvent(String type, String text, String iconRes, String idRes, int state) {
        this.type = type;
        this.text = text;
        this.iconRes = iconRes;
        this.idRes = idRes;
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getIconRes() {
        return iconRes;
    }

    public void setIconRes(String iconRes) {
        this.iconRes = iconRes;
    }

    public String getIdRes() {
        return idRes;
    }

    public void setIdRes(String idRes) {
        this.idRes = idRes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}

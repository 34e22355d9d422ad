// Stand-in for Facebook's game request content.
package com.facebook.share.model;

/**
 * Only recipient, title and message can be read back, unlike Facebook's getters for every field,
 * and build() hands out the builder's own instance where Facebook's makes a new one.
 */
public final class GameRequestContent {
    public enum ActionType { SEND, ASKFOR, TURN }

    public enum Filters { APP_NON_USERS }

    private String to;
    private String title;
    private String message;
    private ActionType actionType;
    private String objectId;
    private String data;
    private Filters filters;

    public String getTo() {
        return to;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public static class Builder {
        private final GameRequestContent content = new GameRequestContent();

        public Builder setTo(String to) {
            content.to = to;
            return this;
        }

        public Builder setTitle(String title) {
            content.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            content.message = message;
            return this;
        }

        public Builder setActionType(ActionType actionType) {
            content.actionType = actionType;
            return this;
        }

        public Builder setObjectId(String objectId) {
            content.objectId = objectId;
            return this;
        }

        public Builder setData(String data) {
            content.data = data;
            return this;
        }

        public Builder setFilters(Filters filters) {
            content.filters = filters;
            return this;
        }

        public GameRequestContent build() {
            return content;
        }
    }
}

// Stand-in for Helpshift's install configuration.
package com.helpshift;

public class InstallConfig {
    public final int notificationIcon;

    private InstallConfig(int notificationIcon) {
        this.notificationIcon = notificationIcon;
    }

    public static class Builder {
        private int notificationIcon;

        public Builder setNotificationIcon(int icon) {
            notificationIcon = icon;
            return this;
        }

        public InstallConfig build() {
            return new InstallConfig(notificationIcon);
        }
    }
}

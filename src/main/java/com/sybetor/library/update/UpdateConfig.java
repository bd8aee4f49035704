package com.sybetor.library.update;

/**
 * How UpdateAgent behaves: by default it checks on any network, prompts before downloading and
 * installs once the download verifies.
 */
public class UpdateConfig {

    private boolean wifiOnly;
    private boolean silent;
    private boolean autoInstall = true;

    public UpdateConfig() {
    }

    public void setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isAutoInstall() {
        return autoInstall;
    }
}

/*
 * Mutable bean pairing the installed firmware version with the server's offered version, its
 * description and its file URL, each set separately.
 */
package com.selviro.lenyes.data;

/**
 * The earphone's firmware version and the newest one the server offers for its product.
 */
public class OtaInfo {
    private String version;
    private String upgradableVersion;
    private String firmwareUpgradeDesc;
    private String firmwareFileUrl;

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpgradableVersion() {
        return upgradableVersion;
    }

    public void setUpgradableVersion(String upgradableVersion) {
        this.upgradableVersion = upgradableVersion;
    }

    public String getFirmwareUpgradeDesc() {
        return firmwareUpgradeDesc;
    }

    public void setFirmwareUpgradeDesc(String firmwareUpgradeDesc) {
        this.firmwareUpgradeDesc = firmwareUpgradeDesc;
    }

    public String getFirmwareFileUrl() {
        return firmwareFileUrl;
    }

    public void setFirmwareFileUrl(String firmwareFileUrl) {
        this.firmwareFileUrl = firmwareFileUrl;
    }

    @Override
    public String toString() {
        // Prints the version, the upgradable version and the URL, but not the description. A field
        // never set prints as null, as in "OtaInfo{version=1.0, upgradableVersion=null,
        // url=null}".
        return "OtaInfo{version=" + version + ", upgradableVersion=" + upgradableVersion + ", url=" + firmwareFileUrl + "}";
    }
}

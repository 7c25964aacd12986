/*
 * Read-only view of the server's product data: the newest version, its description, and a list of
 * FirmwareFile entries, each giving one file URL.
 */
package com.selviro.lenyes.data;

import java.util.List;

/**
 * Latest firmware the server offers for one product.
 */
public class ProductInfo {
    private String firmwareVersion;
    private String firmwareUpdateDesc;
    private List<FirmwareFile> firmwareList;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getFirmwareUpdateDesc() {
        return firmwareUpdateDesc;
    }

    public List<FirmwareFile> getFirmwareList() {
        return firmwareList;
    }
}

/*
 * Immutable pair, fixed at construction, of a product and a DeviceInfo record. The record itself
 * stays mutable, so changes made to it through other references show here.
 */
package com.selviro.lenyes.data;

import app.product.ProductId;

/**
 * A bound device whose connection changed, for the connect pop-up.
 */
public class DevicePopInfo {
    private final ProductId product;
    private final DeviceInfo deviceInfo;

    public DevicePopInfo(ProductId product, DeviceInfo deviceInfo) {
        this.product = product;
        this.deviceInfo = deviceInfo;
    }

    public ProductId getProduct() {
        return product;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi, native; not served): what an overlay is built from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay build(BaiduMap map);
}

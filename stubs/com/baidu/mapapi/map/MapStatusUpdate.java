// Stand-in for the Baidu map SDK (com.baidu.mapapi, native; not served): a change of where the map looks.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}

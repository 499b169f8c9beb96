// Stand-in for the Map.ir service SDK (ir.map.servicesdk; not served by Maven Central): the kinds
// of place a search may return.
package ir.map.servicesdk.enums;

public enum SelectOptions {
    POI, REGION, ROADS, PROVINCE
}

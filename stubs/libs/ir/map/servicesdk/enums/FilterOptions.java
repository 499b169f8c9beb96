// Stand-in for the Map.ir service SDK (ir.map.servicesdk; not served by Maven Central): the fields
// a search can be narrowed by.
package ir.map.servicesdk.enums;

public enum FilterOptions {
    PROVINCE
}

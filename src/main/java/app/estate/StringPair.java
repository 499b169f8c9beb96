/*
 * Holds two mutable strings, first and second, that start as null until their setters run.
 */
package app.estate;

public class StringPair {
    private String first;
    private String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}

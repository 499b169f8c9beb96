/*
 * Holds the deposit archive filter values. getArchive reads the status, deposit type, start and
 * end date texts and trace code from it and passes each one as it stands, null included. When
 * AppState.archiveFilter itself is null, it passes all of them as null.
 */
package app.model;

/**
 * The deposit archive filter (AppState.archiveFilter); dates are Persian year/month/day text.
 */
public class ArchiveFilter {
    private Integer status;
    private Integer depositType;
    private String startDate;
    private String endDate;
    private String fromDate;
    private String toDate;
    /**
     * A whole-number trace code. getArchive passes it first among the filter values, and null when
     * it is unset.
     */
    private Integer traceCode;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDepositType() {
        return depositType;
    }

    public void setDepositType(Integer depositType) {
        this.depositType = depositType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public Integer getTraceCode() {
        return traceCode;
    }

    public void setTraceCode(Integer traceCode) {
        this.traceCode = traceCode;
    }
}

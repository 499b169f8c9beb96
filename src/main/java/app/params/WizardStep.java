package app.params;

/**
 * The category and sub category picked on the way to a job or equipment list.
 */
public class WizardStep {
    private Integer category;
    private Integer subCategory;

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public Integer getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(Integer subCategory) {
        this.subCategory = subCategory;
    }
}

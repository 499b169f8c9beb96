/*
 * Holds the estate details payload as Gson fills it from JSON. Each field binds to the key in its
 * @SerializedName, and a key absent from the JSON leaves its field null. Only isFavo can be
 * written back after parsing. Three getters near the end return info, averagePrice and role again
 * under the names the screens read.
 */
package app.estate;

import com.alveno.apps.model.Content.AveragePrice;
import com.alveno.apps.model.Content.EstateOther;
import com.alveno.apps.model.Content.EstateSimilar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EstateDetail {

    @Expose
    @SerializedName("info")
    private EstateInfo info;
    @Expose
    @SerializedName("pricePhone")
    private Integer pricePhone;
    @Expose
    @SerializedName("pricePhoneDiscount")
    private Integer pricePhoneDiscount;
    @Expose
    @SerializedName("isPay")
    private Boolean isPay;
    /**
     * Boolean, so it can be null as well as true or false; unboxing a null value into a boolean
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("isFavo")
    private Boolean isFavo;
    @Expose
    @SerializedName("averagePrice")
    private AveragePrice averagePrice;
    @Expose
    @SerializedName("estateOther")
    private EstateOther estateOther;
    @Expose
    @SerializedName("isEmtaApproved")
    private Boolean isEmtaApproved;
    @Expose
    @SerializedName("role")
    private String role;
    @Expose
    @SerializedName("estateAdvisorType")
    private Integer estateAdvisorType;
    /**
     * The explicit null changes nothing: Gson replaces the field when the key is present and
     * leaves it null otherwise.
     */
    @Expose
    @SerializedName("estateSimilar")
    private List<EstateSimilar> estateSimilar = null;

    public AveragePrice getAveragePrice()
    {
        return averagePrice;
    }

    public Boolean getIsEmtaApproved(){
        return isEmtaApproved;
    }

    public Integer getEstateAdvisorType(){
        return estateAdvisorType;
    }

    public EstateOther getEstateOther(){
        return estateOther;
    }

    public List<EstateSimilar> getEstateSimilar()
    {
        return estateSimilar;
    }

    public EstateInfo getInfo()
    {
        return info;
    }

    public Boolean getIsFavo(){
        return isFavo;
    }

    public String getRole(){
        return role;
    }

    /**
     * Replaces the parsed value, so getIsFavo returns the new value from then on.
     */
    public void setIsFavo(Boolean isFavo){
        this.isFavo=isFavo;
    }

    // The details and edit screens read these names.
    public EstateInfo getEstate() { return info; }
    /**
     * Returns the same object as getAveragePrice.
     */
    public AveragePrice getPriceAverage() { return averagePrice; }
    /**
     * Returns role, the same string as getRole.
     */
    public String getUserType() { return role; }


}

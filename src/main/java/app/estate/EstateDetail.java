package app.estate;

import com.alveno.apps.model.Content.AveragePrice;
import com.alveno.apps.model.Content.EstateOther;
import com.alveno.apps.model.Content.EstateSimilar;

import json.JsonExpose;
import json.JsonKey;

import java.util.List;

/**
 * Detail response: the listing itself in info, plus price, payment, favourite, advisor and
 * similar-listing data.
 */
public class EstateDetail {

    @JsonExpose
    @JsonKey("info")
    private EstateInfo info;
    @JsonExpose
    @JsonKey("pricePhone")
    private Integer pricePhone;
    @JsonExpose
    @JsonKey("pricePhoneDiscount")
    private Integer pricePhoneDiscount;
    @JsonExpose
    @JsonKey("isPay")
    private Boolean isPay;
    @JsonExpose
    @JsonKey("isFavo")
    private Boolean isFavo;
    @JsonExpose
    @JsonKey("averagePrice")
    private AveragePrice averagePrice;
    @JsonExpose
    @JsonKey("estateOther")
    private EstateOther estateOther;
    @JsonExpose
    @JsonKey("isEmtaApproved")
    private Boolean isEmtaApproved;
    @JsonExpose
    @JsonKey("role")
    private String role;
    @JsonExpose
    @JsonKey("estateAdvisorType")
    private Integer estateAdvisorType;
    /**
     * The explicit null is the same as the default. The list stays null when the key is absent.
     */
    @JsonExpose
    @JsonKey("estateSimilar")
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
     * The only setter, so the favourite flag can be changed after loading. getIsFavo may return
     * null if the flag was never sent or set.
     */
    public void setIsFavo(Boolean isFavo){
        this.isFavo=isFavo;
    }


}

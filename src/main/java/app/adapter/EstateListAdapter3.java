/*
 * Binds a list of estate listings to cards in a RecyclerView. Each card's labels, price, image and
 * action buttons are chosen from the listing's status, expiry dates and flags, and from whether
 * the adapter runs in owner mode. Rows are added with addItem or addItems, and onBindViewHolder
 * reads every value and every click target from listings at the position given to that bind.
 * Button taps call ApiRepository and, from the callbacks, open PaymentDialog, MessageDialog2 or
 * another activity, passing details and edit data through static AppState fields. The extend
 * button hands off to ExtendClickListener3, which chains to ExtendResultListener and then
 * RenewResultListener.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.cache.Constants;
import app.dialog.MessageDialog2;
import app.dialog.PaymentDialog;
import app.estate.EstateDetail;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import app.remote.ApiRepository;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultEditInfoEquipment;
import com.alveno.apps.model.Content.ResultEquipmentListing;
import com.alveno.apps.model.Content.ResultPrice_Vip;
import com.alveno.apps.ui.activity.DetailsGoodsActivity;
import com.alveno.apps.ui.activity.EditEstatesActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EstateListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Used for Glide, resources, dialogs, activity starts and API calls, so it should be an
     * Activity, since a Dialog window needs an Activity window token.
     */
    Context context;
    /**
     * Backing list, appended by addItem and shortened by a successful delete. Listeners index it
     * with the position of their bind, which is why a delete is followed by notifyDataSetChanged,
     * so that every row rebinds with its current position.
     */
    List<ResultEquipmentListing> listings;
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    /**
     * When true, the last position is given view type 1 and drawn as a progress row in place of
     * that listing's card.
     */
    private boolean showProgress = false;
    /**
     * When false, bind hides the vip, extend, pay, ladder, edit and delete buttons on every card.
     * When true, ladder, vip and extend start hidden and are shown only by the eligibility rules
     * in bind.
     */
    private boolean ownerMode = false;
    /**
     * Set to true once any bound listing has isFreeAdd and not reset in this class, so from then
     * on the first half of the ladder and vip eligibility tests holds for every later approved
     * card, whatever its expiry.
     */
    private boolean hasFreeAdd = false;
    /**
     * listings starts empty, and rows are then appended with addItem or addItems.
     */
    public EstateListAdapter3(Context context, boolean ownerMode) {
        this.context = context;
        listings = new ArrayList<>();
        this.ownerMode = ownerMode;
    }

    /**
     * Current local time at second precision, in the same pattern that daysBetween and the
     * elapsed-time code parse, so its output can be passed straight back into those parsers.
     */
    private String currentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return sdf.format(new Date());
    }

    /**
     * Whole days from start to end, both in yyyy-MM-dd'T'HH:mm:ss and read in the default time
     * zone, positive when end is later. elapsedUnits truncates toward zero, so 36 hours gives 1,
     * minus 36 hours gives -1, and anything under a day either way gives 0. Every caller in this
     * class checks the end date for null first.
     */
    public static long daysBetween(String start, String end){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        long diff = 0;
        try {
            Date d1 = sdf.parse(start);
            Date d2 = sdf.parse(end);
            diff = elapsedUnits(d1, d2, TimeUnit.DAYS);
        } catch (ParseException e) {
            // An unparsable string is logged and 0 is returned, so such an expiry is treated the
            // same as one less than a day away.
            e.printStackTrace();
        }
        return diff;
    }
    /**
     * TimeUnit.convert truncates, so 431,999,999 ms, just under five days, becomes 4 days, and a
     * negative difference gives a negative count.
     */
    private static long elapsedUnits(Date from, Date to, TimeUnit unit) {
        long difference = to.getTime() - from.getTime();
        return unit.convert(difference, TimeUnit.MILLISECONDS);
    }


    /**
     * Looks up every view of rec_edit_estate once, when the holder is created, so each bind only
     * sets values and visibility on the cached references.
     */
    public class EstateViewHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout mainLayout;
        private TextView statusText;
        private ConstraintLayout cardLayout;
        private TextView dateText;
        private TextView expireDateText;
        private TextView rahnTitleText;
        private TextView rahnPriceText;
        private TextView ejareTitleText;
        private TextView ejarePriceText;
        private TextView titleText;
        private TextView priceText;
        private TextView priceTitleText;
        private TextView typeCategoryText;
        private TextView areaText;
        private TextView cityText;
        private TextView roomCountText;
        private TextView picCountText;
        private TextView descText;
        private ImageView iconImage;
        private ImageView goodImage;
        private CheckBox soldCheckBox;
        private AppCompatButton payButton;
        private AppCompatButton ladderButton;
        private AppCompatButton vipButton;
        private AppCompatButton editButton;
        private AppCompatButton deleteButton;
        /**
         * Left package-private because RenewResultListener hides it after a successful renewal.
         */
        AppCompatButton extendButton;

        public EstateViewHolder(View view) {
            super(view);

            iconImage = (ImageView) view.findViewById(R.id.imageView35);
            dateText = (TextView) view.findViewById(R.id.txv_date);
            titleText = (TextView) view.findViewById(R.id.txv_title);
            descText = (TextView) view.findViewById(R.id.txv_desc);
            priceText = (TextView) view.findViewById(R.id.txv_price);
            goodImage = (ImageView) view.findViewById(R.id.img_good);
            vipButton = (AppCompatButton) view.findViewById(R.id.btn_vip);
            ladderButton = (AppCompatButton) view.findViewById(R.id.btn_ladder);
            payButton = (AppCompatButton) view.findViewById(R.id.btn_pay);
            extendButton = (AppCompatButton) view.findViewById(R.id.btn_extention);
            deleteButton= (AppCompatButton) view.findViewById(R.id.image_delete);
            editButton= (AppCompatButton) view.findViewById(R.id.image_edit);
            soldCheckBox = (CheckBox) view.findViewById(R.id.checkBox);
            statusText = (TextView) view.findViewById(R.id.txv_status);
            expireDateText = (TextView) view.findViewById(R.id.txv_date2);
            cardLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayout_card);
            mainLayout = (ConstraintLayout) view.findViewById(R.id.constraintLayout);
            rahnTitleText = (TextView) view.findViewById(R.id.txv_price_rahn_title);
            ejareTitleText = (TextView) view.findViewById(R.id.txv_price_ejare_title);
            ejarePriceText = (TextView) view.findViewById(R.id.txv_price_ejare);
            rahnPriceText = (TextView) view.findViewById(R.id.txv_price_rahn);
            priceTitleText = (TextView) view.findViewById(R.id.txv_price_title);
            roomCountText = (TextView) view.findViewById(R.id.txv_count_room);
            typeCategoryText = (TextView) view.findViewById(R.id.txv_type_category);
            areaText = (TextView) view.findViewById(R.id.txv_metr);
            picCountText = (TextView) view.findViewById(R.id.txv_count_pic);
            cityText = (TextView) view.findViewById(R.id.txv_city);


        }
    }

    /**
     * Appends one listing and announces only that insertion. With three listings already present,
     * the new one lands at index 3 and notifyItemInserted(3) is sent.
     */
    public void addItem(ResultEquipmentListing housing) {
        listings.add(housing);
        notifyItemInserted(listings.size() - 1);
    }

    /**
     * Adds each element through addItem, so an N-element list produces N separate insert
     * notifications and an empty list changes nothing.
     */
    public void addItems(List<ResultEquipmentListing> housings) {
        for (ResultEquipmentListing housing : housings)
            addItem(housing);
    }

    /**
     * Type 1 is returned only for the final position while showProgress is true, and every other
     * position is type 0. getItemCount adds no extra row, so the progress row takes the place of
     * the last listing.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == listings.size() - 1 && showProgress) ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when listings is null, otherwise one row per listing.
        return listings == null ? 0 : listings.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the ids of later rows shift by one when a listing is
        // removed.
        return position;
    }

    /**
     * Type 0 inflates the listing card, and type 1 inflates the progress layout into
     * TransactionsAdapter's ProgressViewHolder. Any other type returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case 0:
                holder = createEstateHolder(parent, inflater);
                break;
            case 1:
                View view = inflater.inflate(R.layout.item_progress, parent, false);
                holder = new TransactionsAdapter.ProgressViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 0 has a case, so progress rows get no binding.
        switch (getItemViewType(position)) {
            case 0:
                // The cast holds because every type 0 holder comes from createEstateHolder.
                EstateViewHolder holder2 = (EstateViewHolder) holder;
                // Rows with a null status only get their listeners and texts cleared, and the sold
                // checkbox hidden at the end. Every listener inside reads listings with the
                // position captured at bind time.
                if (listings.get(position).getStatus() != null) {
                    holder2.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(@NonNull View view) {
                            ApiRepository api = new ApiRepository();
                            // Details are fetched on every tap. The result travels to
                            // DetailsGoodsActivity through the static AppState.currentEstate, not
                            // an intent extra, so it must be assigned before startActivity.
                            api.getEstateDetails(context, listings.get(position).getId(), new ApiRepository.DetailsCallback() {
                                @Override
                                public void onDetailsResult(boolean result, int code,  EstateDetail estateDetail) {
                                    // Failures and non-200 codes open nothing.
                                    if(result && code == 200){
                                        Intent intent = new Intent(context, DetailsGoodsActivity.class);
                                        AppState.currentEstate = estateDetail;
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                    });

                    // The area field shows the unit name, while the room count and the icon are
                    // hidden on every card that has a status.
                    holder2.areaText.setText(listings.get(position).getUnitName());
                    holder2.roomCountText.setVisibility(View.GONE);
                    holder2.iconImage.setVisibility(View.GONE);
                    holder2.typeCategoryText.setText(listings.get(position).getUse());


                    // Plain string concatenation, so a missing part prints as the word null:
                    // province A with a null city gives A-null.
                    holder2.cityText.setText(listings.get(position).getProvince()+"-"+listings.get(position).getCity());

                    // Hidden here and again in the owner-mode block. Only the expiry rules further
                    // down can show it.
                    holder2.extendButton.setVisibility(View.GONE);

                    // Unboxed after the null check above. Each branch sets the status text, its
                    // badge and color, and some of the buttons. Buttons a branch does not touch
                    // keep the visibility left by the holder's previous bind, unless the
                    // owner-mode code below changes them.
                    int s = listings.get(position).getStatus();
                    // Status 0 hides pay, makes the checkbox invisible while it keeps its space,
                    // shows edit and delete, and uses the yellow badge.
                    if (s == 0) {
                        holder2.statusText.setText("در انتظار تایید آگهی");
                        holder2.payButton.setVisibility(View.GONE);
                        holder2.soldCheckBox.setVisibility(View.INVISIBLE);
                        holder2.editButton.setVisibility(View.VISIBLE);
                        holder2.deleteButton.setVisibility(View.VISIBLE);

                        // set background
                        holder2.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_yellow));
                        holder2.statusText.setTextColor(context.getResources().getColor(R.color.yellow_status));
                    } else if (s == 1) {
                        holder2.statusText.setText("بررسی مجدد آگهی");
                        holder2.vipButton.setVisibility(View.GONE);
                        holder2.payButton.setVisibility(View.GONE);
                        holder2.ladderButton.setVisibility(View.GONE);
                        holder2.soldCheckBox.setVisibility(View.GONE);
                        holder2.deleteButton.setVisibility(View.VISIBLE);
                        holder2.editButton.setVisibility(View.VISIBLE);
                        // set background
                        holder2.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_gray));
                        holder2.statusText.setTextColor(context.getResources().getColor(R.color.gray_status));
                    } else if (s == 2) {
                        holder2.statusText.setText("تایید شده");
                        holder2.payButton.setVisibility(View.GONE);
                        holder2.editButton.setVisibility(View.VISIBLE);
                        holder2.deleteButton.setVisibility(View.VISIBLE);
                        // set background
                        holder2.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_success_status));
                        holder2.statusText.setTextColor(context.getResources().getColor(R.color.green_status));
                    } else if (s == 3) {
                        // Status 3 shows edit and delete, hides pay and the checkbox, and uses the
                        // red badge.
                        holder2.statusText.setText("آگهی رد شده ");
                        holder2.editButton.setVisibility(View.VISIBLE);
                        holder2.payButton.setVisibility(View.GONE);
                        holder2.soldCheckBox.setVisibility(View.GONE);
                        holder2.deleteButton.setVisibility(View.VISIBLE);
                        // set background
                        holder2.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_red));
                        holder2.statusText.setTextColor(context.getResources().getColor(R.color.red_status));
                    } else if (s == 4) {
                        // Status 4 is the only branch that shows pay, which leads to the AddEstate
                        // payment. It also hides edit and the checkbox, and leaves delete as it
                        // was.
                        holder2.statusText.setText("در انتظار پرداخت ");
                        holder2.soldCheckBox.setVisibility(View.GONE);
                        holder2.editButton.setVisibility(View.GONE);
                        holder2.payButton.setVisibility(View.VISIBLE);
                        // set background
                        holder2.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_blue));
                        holder2.statusText.setTextColor(context.getResources().getColor(R.color.blue_status));
                    } else if (s == 5) {
                        // Status 5 uses the same yellow badge as status 0, with an invisible
                        // checkbox, hidden pay, and edit and delete shown.
                        holder2.statusText.setText("در حال بررسی آگهی ");
                        holder2.soldCheckBox.setVisibility(View.INVISIBLE);
                        holder2.payButton.setVisibility(View.GONE);
                        holder2.deleteButton.setVisibility(View.VISIBLE);
                        holder2.editButton.setVisibility(View.VISIBLE);
                        // set background
                        holder2.statusText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_yellow));
                        holder2.statusText.setTextColor(context.getResources().getColor(R.color.yellow_status));
                    } else {
                        // Any other status only shows delete and edit. The status text, badge and
                        // other buttons stay as the recycled holder had them.
                        holder2.deleteButton.setVisibility(View.VISIBLE);
                        holder2.editButton.setVisibility(View.VISIBLE);
                    }

                    // One repository instance is shared by this card's edit, pay, ladder, vip,
                    // sold and extend handlers. Delete creates its own.
                    ApiRepository api = new ApiRepository();

            try {
                // Glide runs only for a non-empty path, which is appended to Constants.siteUrl,
                // and the placeholder shows while the image loads. With no path, the image view is
                // not touched here.
                if(listings.get(position).getImg()!=null && ! listings.get(position).getImg().equals(""))
                    Glide.with(context)
                            .load(Constants.siteUrl + listings.get(position).getImg())
                            .placeholder(R.drawable.placeholder)
                            .into(holder2.goodImage);

                    }
                    catch(Exception ex)
                    {
                        // Any exception while building the Glide request is logged, and the rest
                        // of the bind goes on.
                        ex.printStackTrace();
                    }


                    // The title comes from the listing title, and the description line shows its
                    // address.
                    holder2.titleText.setText(listings.get(position).getTitle());
                    holder2.descText.setText(listings.get(position).getAddress());

                    holder2.soldCheckBox.setOnCheckedChangeListener(null);
                    // When isSold is null, the checked state is not set and stays as the recycled
                    // holder left it.
                    if (listings.get(position).getIsSold() != null) {
                        if (listings.get(position).getIsSold()) {
                            holder2.soldCheckBox.setChecked(true);
                        } else {
                            holder2.soldCheckBox.setChecked(false);
                        }
                    }

                    // Edit fetches fresh edit data for the listing id, then fills AppState before
                    // opening EditEstatesActivity. The editor gets the data through those static
                    // fields plus the type extra.
                    holder2.editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            api.getEquipmentEditInfo(context, listings.get(position).getId(), new ApiRepository.EditEquipmentCallback() {
                                @Override
                                public void onResult(boolean result, int code, ResultEditInfoEquipment equipmentInfo) {
                                    // Only a successful 200 reply changes AppState. Otherwise the
                                    // tap does nothing.
                                    if(result && code == 200){
                                        AppState.editEquipmentInfo=null;
                                        AppState.editEquipmentInfo=new ResultEditInfoEquipment();
                                        // Only setters are called here, so
                                        // AppState.estateInsertHeader, equipmentHeader and
                                        // estateIdResult must already be non-null. Latitude,
                                        // longitude, province, city and material are copied from
                                        // the fetched equipment.
                                        AppState.estateInsertHeader.setLatitude(equipmentInfo.getEquipment().getLatitude());
                                        AppState.estateInsertHeader.setLongitude(equipmentInfo.getEquipment().getLongitude());
                                        AppState.equipmentHeader.setProvinceId(equipmentInfo.getEquipment().getProvinceId());
                                        AppState.equipmentHeader.setCityId(equipmentInfo.getEquipment().getCityId());
                                        AppState.equipmentHeader.setEquipmentAndBuildingMaterial(equipmentInfo.getEquipment().getEquipmentAndBuildingMaterial());
                                        // The fetched object replaces the empty one created two
                                        // lines up.
                                        AppState.editEquipmentInfo=equipmentInfo;
                                        // The id is taken from listings at the bind-time position,
                                        // not from the response.
                                        AppState.estateIdResult.setId(listings.get(position).getId());
                                        Gson js= new Gson();
                                        js.toJson(AppState.editEquipmentInfo);
                                        Intent intent = new Intent(context, EditEstatesActivity.class);
                                        // The listing's type goes to the editor as the "type"
                                        // extra.
                                        intent.putExtra("type", listings.get(position).getType());
                                        context.startActivity(intent);
                                    }
                                }
                            });
                        }
                    });

                    // pay button
                    holder2.payButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Pay asks getAddPriceInfo for a price and a discount by the listing's
                            // estate use id, with null as the second argument, then opens a
                            // PaymentDialog of kind AddEstate for this listing id.
                            api.getAddPriceInfo(context, listings.get(position).getEstateUseId(), null, new ApiRepository.LongPairCallback() {
                                @Override
                                public void onResult(boolean result, int code, Long price, Long discount) {
                                    if(result && code==200){
                                        // A missing discount is passed as 0L, so the dialog gets a
                                        // number in both branches.
                                        if(discount!=null) {
                                            PaymentDialog paymentDialog = new PaymentDialog(context, price, discount, "AddEstate", listings.get(position).getId(),null);
                                            paymentDialog.show();
                                        }

                                        else {
                                            PaymentDialog paymentDialog = new PaymentDialog(context, price, 0L, "AddEstate", listings.get(position).getId(),null);
                                            paymentDialog.show();
                                        }
                                    }
                                }
                            });
                        }
                    });

                    // ladder
                    holder2.ladderButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The ladder price comes from getLadderPrice, while the vip button uses
                            // getVipPrice. Both pay getPriceEnd(), and a null discount becomes
                            // 0L.
                            api.getLadderPrice(context, new ApiRepository.VipPriceCallback() {
                                @Override
                                public void onResult(boolean result, int code, ResultPrice_Vip vipPrice) {
                                    if(result && code==200){
                                        PaymentDialog paymentDialog;
                                        if(vipPrice.getPriceDiscount()!=null) {
                                            paymentDialog = new PaymentDialog(context, vipPrice.getPriceEnd(), vipPrice.getPriceDiscount(), "ladder", listings.get(position).getId(),null);
                                            paymentDialog.show();
                                        }
                                        else {
                                            paymentDialog = new PaymentDialog(context, vipPrice.getPriceEnd(), 0L, "ladder",listings.get(position).getId(),null);
                                            paymentDialog.show();
                                        }
                                    }
                                }
                            });
                        }
                    });

                    // vip
                    holder2.vipButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Same flow as the ladder handler above, with kind vip.
                            api.getVipPrice(context, new ApiRepository.VipPriceCallback() {
                                @Override
                                public void onResult(boolean result, int code, ResultPrice_Vip vipPrice) {
                                    if(result && code==200){
                                        PaymentDialog paymentDialog;
                                        if(vipPrice.getPriceDiscount()!=null) {
                                            paymentDialog = new PaymentDialog(context, vipPrice.getPriceEnd(), vipPrice.getPriceDiscount(), "vip",listings.get(position).getId(),null);
                                            paymentDialog.show();
                                        }
                                        else {
                                            paymentDialog = new PaymentDialog(context, vipPrice.getPriceEnd(), 0L, "vip", listings.get(position).getId(),null);
                                            paymentDialog.show();
                                        }
                                    }
                                }
                            });
                        }
                    });

                    // extension
                    holder2.extendButton.setOnClickListener(new ExtendClickListener3(this, api, position, holder2));


                    // elapsed time since the last modification
                    if (listings.get(position).getModifiedDate() != null) {
                        // Shows how long ago the listing was modified, in days, hours and minutes.
                        // Both modifiedDate and the current time are read with the same pattern,
                        // and a parse failure is logged and leaves the text unchanged.
                        try {
                            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                             Date addDate = formatter1.parse(listings.get(position).getModifiedDate());
                            // Formatting the current time and parsing it back drops the
                            // milliseconds, so both dates have second precision.
                            Date nowDate = formatter1.parse(currentTimestamp());
                            long diff = nowDate.getTime() - addDate.getTime();

                            // Each unit is the remainder within the next larger one: 93,784,000 ms
                            // gives 1 day, hours 2 and minutes 3.
                            long seconds = diff / 1000 % 60;
                            long minutes = diff / (60 * 1000) % 60;
                            long hours = diff / (60 * 60 * 1000) % 24;
                            // The text is set only on API 26 and up. On older devices dateText
                            // keeps whatever it showed before.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                Period diffrence = Period.between(addDate.toInstant().atZone(ZoneId.
                                        systemDefault()).
                                        toLocalDate(), nowDate.toInstant().atZone(ZoneId.
                                        systemDefault()).toLocalDate());
                                // Days come from the whole difference through toDays, and hours
                                // and minutes from the remainders above. A modifiedDate in the
                                // future gives negative numbers.
                                holder2.dateText.setText(TimeUnit.MILLISECONDS.toDays(diff) + " روز و " + hours + " ساعت و " + minutes + " دقیقه پیش ");
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Delete asks for a reason in a dialog, sends that reason with the listing id,
                    // and removes the row when the reply succeeds.
                    holder2.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Dialog dialog = new Dialog(context);
                            // requestFeature must come before setContentView, because Android
                            // refuses window features once content has been added.
                            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_question_delete_estate);
                            // The transparent window background lets the layout's own shape show,
                            // and the width is stretched across the screen.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            AppCompatButton btnSubmit = dialog.findViewById(R.id.btn_submit);
                            AppCompatButton btnBack = dialog.findViewById(R.id.btn_back);
                            // Five fixed reason strings. The chosen one is sent to the server as
                            // text, exactly as shown.
                            final Spinner empSpinner = dialog.findViewById(R.id.spn_desc);
                            List<String> values = new ArrayList<>();
                            values.add("منصرف شدن از فروش");
                            values.add("از روش دیگری فروخته شد.");
                            values.add("از طریق ملکیتا فروخته شد یا اجاره دادم.");
                            values.add("از خدمات ملکیتا راضی نبودم.");
                            values.add("از خدمات ملکیتا راضی بودم.");

                            // isEnabled returns true for every entry, and the drop-down rows are
                            // drawn in black text.
                            ArrayAdapter empSpinnerAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, values) {
                                @Override
                                public boolean isEnabled(int position) {
                                    return true; // Enable all values
                                }

                                @Override
                                public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                                    View view = super.getDropDownView(position, convertView, parent);
                                    TextView tv = (TextView) view;
                                    tv.setTextColor(Color.BLACK); // Set text color as black color
                                    return view;
                                }
                            };

                            // Selection is not tracked here. Submit reads getSelectedItem when it
                            // is tapped.
                            empSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });

                            empSpinner.setAdapter(empSpinnerAdapter);

                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApiRepository api = new ApiRepository();
                                    // A Spinner with a non-empty adapter starts on its first
                                    // entry, so getSelectedItem has a value even if the list was
                                    // never opened.
                                    api.deleteEstate(context,listings.get(position).getId(),empSpinner.getSelectedItem().toString(), new ApiRepository.MessageCallback3() {
                                        @Override
                                        public void onResult(boolean result, int code, String message) {
                                            // The server's message is shown and the question
                                            // dialog is closed whatever the result.
                                            MessageDialog2 messageDialog2=new MessageDialog2(context,"نتیجه درخواست شما",message);
                                            messageDialog2.show();
                                            dialog.dismiss();
                                            if(result && code==200)
                                            {
                                                // Removes the listing at the position captured at
                                                // bind time. notifyDataSetChanged then rebinds every
                                                // row, so each listener captures its new position.
                                                listings.remove(position);
                                                notifyDataSetChanged();
                                            }
                                        }
                                    });

                                }
                            });
                            btnBack.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                            dialog.show();

                        }
                    });


                    // Every toggle sends the new sold state. The listener is cleared before a later
                    // bind sets the checked state, so binding sends nothing. The result is ignored
                    // and the checkbox is not reverted on failure.
                    holder2.soldCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Reads the box's own state rather than the b argument; inside this
                            // callback the two match.
                            if (holder2.soldCheckBox.isChecked() == true) {
                                api.updateEstateSoldState(context,listings.get(position).getId(),true, new ApiRepository.StatusCallback() {
                                    @Override
                                    public void onResult(boolean result, int code) {
                                    }
                                });
                            }
                            else
                            {
                                api.updateEstateSoldState(context,listings.get(position).getId(),false, new ApiRepository.StatusCallback() {
                                    @Override
                                    public void onResult(boolean result, int code) {
                                    }
                                });
                            }
                        }
                    });

                    // owner mode
                    if (!ownerMode) {
                        // Non-owner mode hides every action button, leaving the card and its tap
                        // to open details.
                        holder2.vipButton.setVisibility(View.GONE);
                        holder2.extendButton.setVisibility(View.GONE);
                        holder2.payButton.setVisibility(View.GONE);
                        holder2.ladderButton.setVisibility(View.GONE);
                        holder2.editButton.setVisibility(View.GONE);
                        holder2.deleteButton.setVisibility(View.GONE);
                    } else {
                        // show ladder and vip only when eligible
                        holder2.vipButton.setVisibility(View.GONE);
                        // Starts from hidden, so that only the rules below can bring ladder, vip
                        // and extend back.
                        holder2.ladderButton.setVisibility(View.GONE);
                        holder2.extendButton.setVisibility(View.GONE);

                        // A free listing sets the shared flag here, so every card bound after it
                        // also passes the first half of the ladder and vip tests.
                        if(listings.get(position).getIsFreeAdd()) hasFreeAdd=true;
                        if(listings.get(position).getStatus()!=2 || listings.get(position).getIsFreeAdd())
                            holder2.extendButton.setVisibility(View.GONE);

                        // show ladder
                        if(listings.get(position).getStatus() == 2)
                        {
                            try
                            {
                                // Ladder rule for approved listings: it is offered when the
                                // listing is not laddered and either hasFreeAdd is set or more
                                // than 5 days remain, and it is offered again once an existing
                                // ladder has run out.
                                String expireDate=listings.get(position).getExpireDate();
                                String ladderExpireDate=listings.get(position).getLadderExpireDate();
                                long diff=0l;
                                long ladderDiff=0l;

                                // A null date leaves its difference at 0. For the ladder expiry
                                // that counts as run out, because the check below is ladderDiff <=
                                // 0.
                                if(expireDate!=null)
                                diff = daysBetween(currentTimestamp(),listings.get(position).getExpireDate());
                                if(ladderExpireDate!=null)
                                    ladderDiff=daysBetween(currentTimestamp(),listings.get(position).getLadderExpireDate());

                                // Example: with expiry 10 days away and no ladder, the button
                                // shows. With expiry 5 days away it fails diff > 5 and, without
                                // hasFreeAdd, stays hidden. A current ladder whose expiry is 2
                                // days ahead also keeps it hidden.
                                if((hasFreeAdd || (expireDate!=null && diff>5)) && !listings.get(position).getIsLadder())
                                    holder2.ladderButton.setVisibility(View.VISIBLE);
                                else if(listings.get(position).getIsLadder() && ladderDiff<=0)
                                    holder2.ladderButton.setVisibility(View.VISIBLE);
                            }
                            catch (Exception exception)
                            {
                                // Any exception is logged and leaves the ladder button hidden.
                                exception.printStackTrace();
                            }
                        }

                        // expire date
                        if (listings.get(position).getExpireDate()!=null) {
                            // Days left until expiry, truncated toward zero. A listing that
                            // expired 12 hours ago still shows 0 days, and the negative branch's
                            // text appears only from a full day past expiry.
                            long diff = daysBetween(currentTimestamp(), listings.get(position).getExpireDate());
                            if(diff>=0)
                                holder2.expireDateText.setText(diff+ " روز " );
                            else
                                holder2.expireDateText.setText("منقضی شده");
                            // extend button
                            if(listings.get(position).getStatus() != 4 ) {
                                // Outside status 4, a free listing or one with under 5 days left,
                                // expired ones included, gets extend in place of edit. With 3 days
                                // left, extend shows and edit hides; with 7 days left nothing
                                // changes here.
                                if (listings.get(position).getIsFreeAdd() || diff < 5 ) {
                                    holder2.extendButton.setVisibility(View.VISIBLE);
                                    holder2.editButton.setVisibility(View.GONE);

                                }
                            }
                            else
                            {
                                // Status 4 keeps extend hidden, because that status uses the pay
                                // button.
                                holder2.extendButton.setVisibility(View.GONE);
                            }
                        } else {
                            // With no expiry date, extend stays hidden and the expiry field shows
                            // a fixed text in place of a day count.
                            holder2.extendButton.setVisibility(View.GONE);
                            holder2.expireDateText.setText("هیچوقت");

                        }

                        // vip button
                        if (listings.get(position).getStatus() == 2)
                        {
                            try
                            {
                                // Vip follows the ladder rule with isVip and vipExpireDate. It is
                                // offered when the listing is not vip and either hasFreeAdd is set
                                // or more than 5 days remain. It is offered again when vipDiff is
                                // 0 or less, which includes a null date and an expiry under a day
                                // ahead.
                                String expireDate=listings.get(position).getExpireDate();
                                String vipExpireDate=listings.get(position).getVipExpireDate();
                                long diff=0l;
                                long vipDiff=0l;

                                if(expireDate!=null)
                                    diff = daysBetween(currentTimestamp(),listings.get(position).getExpireDate());
                                if(vipExpireDate!=null)
                                    vipDiff=daysBetween(currentTimestamp(),listings.get(position).getVipExpireDate());
                                if((hasFreeAdd || (expireDate!=null && diff>5)) && !listings.get(position).getIsVip())
                                    holder2.vipButton.setVisibility(View.VISIBLE);
                                else if(listings.get(position).getIsVip() && vipDiff<=0)
                                    holder2.vipButton.setVisibility(View.VISIBLE);
                            }
                            catch (Exception exception)
                            {
                                // Any exception is logged and leaves the vip button hidden.
                                exception.printStackTrace();
                            }
                        }
                    }

                    // set prices
                    holder2.rahnTitleText.setVisibility(View.GONE);
                    // The rahn and ejare price and title fields are hidden on every card with a
                    // status, and the single price field carries the price.
                    holder2.rahnPriceText.setVisibility(View.GONE);
                    holder2.ejarePriceText.setVisibility(View.GONE);
                    holder2.ejareTitleText.setVisibility(View.GONE);
                    // A null or zero price counts as no price and empties the text. Otherwise
                    // AppState.formatPrice supplies the text, and both the price and its title are
                    // made visible.
                    if(listings.get(position).getPrice()!=null  && listings.get(position).getPrice()!=0){
                        String format = AppState.formatPrice(listings.get(position).getPrice());
                        holder2.priceText.setText(format);
                        holder2.priceText.setVisibility(View.VISIBLE);
                        holder2.priceTitleText.setVisibility(View.VISIBLE);

                    } else {
                        holder2.priceText.setText("");
                    }
                    // The agreement flag takes precedence over any number, replacing the price
                    // text set just above.
                    if(listings.get(position).getIsAgreementPrice()){
                        holder2.priceText.setText("توافقی");
                    }


                } else {
                    // Clearing every handler keeps a recycled card from calling the API with an
                    // earlier listing's position.
                    holder2.itemView.setOnClickListener(null);
                    holder2.editButton.setOnClickListener(null);
                    holder2.payButton.setOnClickListener(null);
                    holder2.ladderButton.setOnClickListener(null);
                    holder2.vipButton.setOnClickListener(null);
                    holder2.extendButton.setOnClickListener(null);
                    holder2.deleteButton.setOnClickListener(null);
                    holder2.soldCheckBox.setOnCheckedChangeListener(null);
                    holder2.statusText.setText("");
                    holder2.titleText.setText("");
                    holder2.descText.setText("");
                    holder2.areaText.setText("");
                    holder2.typeCategoryText.setText("");
                    holder2.cityText.setText("");
                    holder2.dateText.setText("");
                    holder2.expireDateText.setText("");
                    holder2.priceText.setText("");
                    // The placeholder replaces any image an earlier listing left in this view.
                    holder2.goodImage.setImageResource(R.drawable.placeholder);
                }
                // Runs for both branches and after all the status code, so the sold checkbox ends
                // up hidden on every card, whatever was set above.
                holder2.soldCheckBox.setVisibility(View.GONE);

        }
    }

    /**
     * Inflates rec_edit_estate without attaching it, since RecyclerView attaches the row itself.
     */
    private RecyclerView.ViewHolder createEstateHolder(ViewGroup viewGroup, LayoutInflater inflater) {
        View itemView = inflater.inflate(R.layout.rec_edit_estate, viewGroup, false);
        return new EstateViewHolder(itemView);
    }


}

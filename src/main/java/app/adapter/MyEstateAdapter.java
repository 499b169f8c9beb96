/*
 * Shows the user's own advertisements. Each row has a title, click count, status badge, type
 * label, formatted amount, an active switch, and edit, pay and preview buttons. Items enter
 * through addAdvertising or addAll and leave through removeAdvertising or clear. Toggling the
 * switch sends the new active flag through ApiRepository.changeAdvertisingStatus and shows a toast
 * with the result. The preview button fetches the banner with getBannerPreview and shows it in a
 * BannerPreviewDialog. The pay button opens a PaymentDialog, and edit opens AddEstateActivity in
 * edit mode.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.AdvertisingBannerPreview;
import com.alveno.apps.model.Content.ResultAdvertisingChangeStatus;
import com.alveno.apps.model.Content.ResultMyAdvertising;
import com.alveno.apps.model.Header.AdvertisingChangeStatus;
import com.alveno.apps.ui.activity.AddEstateActivity;

import app.dialog.BannerPreviewDialog;
import app.dialog.PaymentDialog;
import app.remote.ApiRepository;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyEstateAdapter extends RecyclerView.Adapter<MyEstateAdapter.MyEstateViewHolder> {

    /**
     * Groups digits in threes using the default locale's separator. For example, 1500000 becomes
     * "1,500,000" in a locale that groups with commas.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    private Context context;

    /**
     * Owned by this adapter. It starts empty and changes only through the add and remove methods.
     */
    private List<ResultMyAdvertising> advertisings;

    private boolean isClearing = false;
    public MyEstateAdapter(Context context){
        this.context = context;
        advertisings = new ArrayList<>();
    }

    /**
     * The item is appended, so its index is the new size minus one, and only that row is announced
     * as inserted.
     */
    public void addAdvertising(ResultMyAdvertising resultAdvertisings) {
        advertisings.add(resultAdvertisings);
        notifyItemInserted(advertisings.size() - 1);
    }

    /**
     * Each element goes through addAdvertising, so RecyclerView gets one insert notification per
     * element.
     */
    public void addAll(List<ResultMyAdvertising> resultAdvertisingses) {
        for (ResultMyAdvertising resultAdvertisings : resultAdvertisingses) {
            addAdvertising(resultAdvertisings);
        }
    }

    /**
     * Removes the item at index 0 until the list is empty. Each removal triggers a full
     * notifyDataSetChanged.
     */
    public void clear() {
        isClearing = false;
        while (getItemCount() > 0){
            removeAdvertising(getAdvertising(0));
        }

    }

    /**
     * A position outside 0..size-1 throws IndexOutOfBoundsException from the list.
     */
    public ResultMyAdvertising getAdvertising(int position) {
        return advertisings.get(position);
    }

    @Override
    public MyEstateViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view  = LayoutInflater.from(context).inflate(R.layout.rec_my_estate , parent , false);
        return new MyEstateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyEstateViewHolder holder, final int position) {

        holder.titleView.setText(advertisings.get(position).getTitle());
        holder.countView.setText(String.valueOf(advertisings.get(position).getClickCount()));

        // Both buttons are hidden first so a recycled holder does not keep buttons from a row it
        // showed earlier. After that, statuses 0 and 2 show edit and status 4 shows pay.
        holder.payButton.setVisibility(View.GONE);
        holder.editButton.setVisibility(View.GONE);

        int status = advertisings.get(position).getStatus();

        // Each status value sets its own label, background and text color. Statuses 0 and 3 share
        // the yellow look, and status 4 uses the green one.
        switch (status) {
            case 0:
                holder.payButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
                holder.statusView.setText("در انتظار بررسی");
                holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_yellow));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.yellow_status));
                break;
            case 1:
                holder.payButton.setVisibility(View.GONE);
                holder.statusView.setText("تایید شده");
                holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_blue));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_status));
                break;
            case 2:
                holder.payButton.setVisibility(View.GONE);
                holder.editButton.setVisibility(View.VISIBLE);
                holder.statusView.setText("رد شده");
                holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_red));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.red_status));
                break;
            case 3:
                holder.payButton.setVisibility(View.GONE);
                holder.statusView.setText("در حال بررسی");
                holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_yellow));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.yellow_status));
                break;
            case 4:
                holder.payButton.setVisibility(View.VISIBLE);
                holder.statusView.setText("در انتظار پرداخت");
                holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_success_status));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.green_status));
                break;
        }

        // Type 1 gets one label, and every other type value gets the other.
        if (advertisings.get(position).getType() == 1){
            holder.typeView.setText("بازدید");
        }else{
            holder.typeView.setText("کلیکی");
        }

        // The amount goes through priceFormat, so 250000 is shown as "250,000" followed by the
        // currency word.
        String amount = priceFormat.format(advertisings.get(position).getAmmount());
        holder.priceView.setText(amount + " تومان ");

        // The old listener is detached before setChecked. Otherwise, restoring the stored flag on
        // bind would fire a status request to the server. The new listener is attached only after
        // the switch shows the stored value.
        holder.activeSwitch.setOnCheckedChangeListener(null);
        holder.activeSwitch.setChecked(advertisings.get(position).getIsActive());

        holder.activeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                ApiRepository apiRepository = new ApiRepository();
                AdvertisingChangeStatus header = new AdvertisingChangeStatus();
                // The ad is looked up by the position captured at bind time. The request carries
                // the new checked state b as the active flag.
                header.setId(advertisings.get(position).getId());
                header.setIsActive(b);
                apiRepository.changeAdvertisingStatus(context, header, new ApiRepository.AdvertisingChangeListener() {
                    @Override
                    public void onResult(boolean status, int data, String title, ResultAdvertisingChangeStatus resultAdvertisingChangeStatus) {

                        // A toast appears only when the call succeeded with HTTP 200. It shows a
                        // fixed success text, or the server's msg when isSuccess is false. Any
                        // other result shows nothing.
                        if (status && data == 200){

                            if (resultAdvertisingChangeStatus.getIsSuccess()){
                                Toast.makeText(context , "وضعیت با موفقیت تغییر کرد." , Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(context , resultAdvertisingChangeStatus.getMsg() , Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddEstateActivity.class);
                intent.putExtra("edited",true);
                // AddEstateActivity receives the ad id under "idEstate" and the flag "edited" set
                // to true.
                intent.putExtra("idEstate" , advertisings.get(position).getId());
                context.startActivity(intent);
            }
        });

        holder.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is given the charged amount from getAmmountCharged, not the displayed
                // getAmmount, together with the ad id.
                PaymentDialog paymentDialog = new PaymentDialog(context , advertisings.get(position).getAmmountCharged() , 0L , "AddMyEstate" , advertisings.get(position).getId() , null);
                paymentDialog.show();
            }
        });

        holder.showFormButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ApiRepository apiRepository = new ApiRepository();
                apiRepository.getBannerPreview(context, advertisings.get(position).getId(), new ApiRepository.BannerPreviewCallback() {
                    @Override
                    public void onResult(boolean status, int data, String title, AdvertisingBannerPreview resultBannerPreview) {
                        // The preview dialog opens only when the fetch returned status true with
                        // HTTP 200. Otherwise the tap has no visible effect.
                        if (status && data == 200) {

                            // Every field shown in the dialog comes from the server's preview
                            // response, not from the list item.
                            BannerPreviewDialog bannerPreviewDialog = new BannerPreviewDialog(context, resultBannerPreview.getBannerPicUrl(),
                                    resultBannerPreview.getTitle(), resultBannerPreview.getDescription(),
                                    resultBannerPreview.getPhoneNumber(), resultBannerPreview.getLinkUrl(),
                                    resultBannerPreview.getIsGift(), resultBannerPreview.getLogoUrl(),
                                    resultBannerPreview.getType());
                            bannerPreviewDialog.show();
                        }

                    }
                });
            }
        });

    }

    @Override
    public int getItemCount() {
        return advertisings.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the stable id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only reused for the same row.
        return position;
    }

    /**
     * The item is found with indexOf, which uses equals. An item that is not in the list leaves
     * the adapter unchanged. A found item is removed and every row is rebound through
     * notifyDataSetChanged.
     */
    public void removeAdvertising(ResultMyAdvertising resultAdvertisings) {
        int position = advertisings.indexOf(resultAdvertisings);
        if (position > -1) {
            advertisings.remove(position);
            notifyDataSetChanged();
        }
    }

    public class MyEstateViewHolder extends RecyclerView.ViewHolder{

        private TextView titleView , priceView , typeView , countView , statusView;

        private AppCompatButton payButton , editButton , showFormButton;

        private SwitchButton activeSwitch;

        public MyEstateViewHolder(final View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.txv_title);
            priceView = (TextView) itemView.findViewById(R.id.txv_price);
            typeView = (TextView) itemView.findViewById(R.id.txv_type);
            countView = (TextView) itemView.findViewById(R.id.txv_count_estate);
            statusView = (TextView) itemView.findViewById(R.id.txv_status);

            activeSwitch = (SwitchButton) itemView.findViewById(R.id.swb_active);

            showFormButton = (AppCompatButton) itemView.findViewById(R.id.btn_show_form);
            payButton = (AppCompatButton) itemView.findViewById(R.id.btn_pay);
            editButton = (AppCompatButton) itemView.findViewById(R.id.btn_edit);

        }
    }

}

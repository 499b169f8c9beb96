/*
 * Shows a list of ResultMyIntroduction records as RecyclerView rows with name, phone, order count,
 * national code, key, profile photo and an optional company block. Each row's delete icon opens a
 * ConfirmDialog whose yes button calls ApiRepository.deleteIntroduction and then shows the server
 * message in a MessageDialog2. Only a result that is both successful and has code 200 removes the
 * record and redraws the list. The constructor stores the caller's list reference rather than a
 * copy, so these removals change that list too.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultMyIntroduction;

import app.cache.Constants;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog2;
import app.remote.ApiRepository;
import de.hdodenhof.circleimageview.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class IntroducedAdapter extends RecyclerView.Adapter<IntroducedAdapter.ViewHolder> {
    private Context context;
    private List<ResultMyIntroduction> items;

    public IntroducedAdapter(Context context, List<ResultMyIntroduction> itemList) {
        this.context = context;
        this.items = itemList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, mobileText, stateText, nationalCodeText, codeText, companyNameText;
        private ImageView deleteButton, profileImage;
        private ConstraintLayout companyLayout;
        private CircleImageView companyImage;
        public ViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.txv_user_name);
            mobileText = v.findViewById(R.id.txv_mobile);
            stateText = v.findViewById(R.id.txv_state_pay);
            nationalCodeText = v.findViewById(R.id.txv_melli_code);
            deleteButton = v.findViewById(R.id.img_delete);
            profileImage = v.findViewById(R.id.image_profile);
            codeText = v.findViewById(R.id.txv_code);
            companyImage = v.findViewById(R.id.img_company);
            companyNameText = v.findViewById(R.id.txv_company_name);
            companyLayout = v.findViewById(R.id.constraintLayout_company_name);
        }
    }

    /**
     * Each position gets its own view type, so a recycled holder is only reused for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Ids equal positions, so they shift when an earlier item is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public IntroducedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.rec_introduced, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // String concatenation turns a null first or last name into the text "null".
        holder.nameText.setText(items.get(position).getFirstName() + " " + items.get(position).getLastName());
        holder.mobileText.setText(items.get(position).getPhoneNumber());
        holder.stateText.setText(String.valueOf(items.get(position).getOrderCount()));
        holder.nationalCodeText.setText(String.valueOf(items.get(position).getNationalCode()));
        holder.codeText.setText(String.valueOf(items.get(position).getKey()));
        // The photo path is relative and is appended to Constants.siteUrl; with a null path no
        // load starts and the layout's own image stays.
        if (items.get(position).getPhotoUrl()!=null){
            Picasso.with(context)
                    .load(Constants.siteUrl+items.get(position).getPhotoUrl())
                    .placeholder(R.drawable.placeholder)
                    .into(holder.profileImage);
        }
        // The block is hidden before the check, so a row without a company name never shows it.
        holder.companyLayout.setVisibility(View.GONE);
        // An empty company name counts the same as null.
        if (items.get(position).getCompanyName()!=null&&!(items.get(position).getCompanyName().equals(""))){
            holder.companyLayout.setVisibility(View.VISIBLE);
            holder.companyNameText.setText(items.get(position).getCompanyName());
           // Any exception thrown while building the Picasso requests is printed, and the rest of
           // the row still binds.
           try {
               // The company image reuses the profile photo path when it is non-empty, and
               // otherwise falls back to Constants.logoUrl.
               if (items.get(position).getPhotoUrl()!=null&&!(items.get(position).getPhotoUrl().equals("")))
                   Picasso.with(context)
                           .load(Constants.siteUrl+items.get(position).getPhotoUrl())
                           .placeholder(R.drawable.placeholder)
                           .into(holder.companyImage);
               else
                   // No photo: show the default logo instead
                   Picasso.with(context)
                           .load(Constants.logoUrl)
                           .placeholder(R.drawable.placeholder)
                           .into(holder.companyImage);
           }catch (Exception e){
               e.printStackTrace();
           }

        }else holder.companyLayout.setVisibility(View.GONE);

        // The listener keeps the position from this bind, and notifyDataSetChanged rebinds every
        // row after a removal so later clicks get current positions.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(context,null);
                AppCompatButton btn_yes = dialog.findViewById(R.id.btn_yes);
                btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new repository is created for each confirmed delete.
                        ApiRepository apiRepository = new ApiRepository();
                        apiRepository.deleteIntroduction(context,items.get(position).getId(), new ApiRepository.MessageCallback3() {
                            @Override
                            public void onResult(boolean success, int code, String message) {
                                // The server message is shown for every outcome, failures
                                // included.
                                new MessageDialog2(context, "نتیجه درخواست شما", message).show();
                                // On failure the confirm dialog stays open, so the user can press
                                // yes again.
                                if (success && code == 200) {
                                    dialog.dismiss();
                                    // Removing by index shifts later items down, e.g. deleting
                                    // position 2 of 5 moves items 3 and 4 to positions 2 and 3.
                                    items.remove(position);
                                    notifyDataSetChanged();
                                }
                            }
                        });
                    }
                });
                // The dialog is shown only after its yes button has its listener.
                dialog.show();

        }});
    }
}

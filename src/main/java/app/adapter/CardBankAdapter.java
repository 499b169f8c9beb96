/*
 * Binds a list of bank cards into rows with a radio button, optional sheba, card number and holder
 * name, and a status-driven look, and keeps one checked row. Checking a row stores its index,
 * copies the card id to AppState.selectedCardId and rebinds every row so the other buttons clear.
 * The edit button's popup has an edit entry, which opens AddCardDialog for the card, and a delete
 * entry, which asks for confirmation and calls ApiRepository.deleteBankCard. On success the card
 * is removed from the list the caller passed in, since that same list object is kept.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.AppState;
import app.dialog.AddCardDialog;
import app.dialog.ConfirmDialog;
import app.dialog.MessageDialog2;
import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultListCardBank;

import java.util.List;

/**
 * Bank card list where exactly one row is checked through its radio button. The checked row's
 * index lives in selectedPosition, and that card's id is copied to AppState.selectedCardId whenever
 * the user checks a row.
 */
public class CardBankAdapter extends RecyclerView.Adapter<CardBankAdapter.CardViewHolder> {

    private Context context;
    /**
     * Held by reference: the delete flow removes from it, and its size is the row count.
     */
    private List<ResultListCardBank> cards ;
    /**
     * Starts at 0, so the first card shows as checked before any tap. AppState.selectedCardId is
     * only set once the user checks a row.
     */
    private Integer selectedPosition = 0;


    public CardBankAdapter(Context context, List<ResultListCardBank> cards) {
        this.context = context;
        this.cards = cards;

    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position and never shares one between two rows.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {

        // The old listener is cleared before setChecked so the programmatic check does not fire
        // it. Otherwise binding would itself set selectedPosition and call notifyDataSetChanged
        // during layout.
        holder.radioButton.setOnCheckedChangeListener(null);
        // With selectedPosition 2, only the row at 2 is checked and every other bound row is set
        // unchecked.
        holder.radioButton.setChecked(position == selectedPosition);
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // position is the value captured when this row was bound. The full rebind
                // afterwards re-runs the check above on every row, which unchecks the previously
                // checked one.
                selectedPosition = position;
                AppState.selectedCardId = cards.get(selectedPosition).getId();
                notifyDataSetChanged();
            }
        });

        // Each optional field hides its view when null, so a missing sheba or card number leaves
        // no empty gap.
        if (cards.get(position).getShaba() != null){
            holder.shebaView.setText(cards.get(position).getShaba());
            holder.shebaView.setVisibility(View.VISIBLE);
        }else {
            holder.shebaView.setVisibility(View.GONE);
        }

        if (cards.get(position).getCardNumber() != null){
            holder.cardNumberView.setText(cards.get(position).getCardNumber());
            holder.cardNumberView.setVisibility(View.VISIBLE);
        }else {
            holder.cardNumberView.setVisibility(View.GONE);
        }

        // The name row is hidden only when both first and last name are null.
        if (cards.get(position).getFirstName() == null && cards.get(position).getLastName() == null){
            holder.nameView.setVisibility(View.GONE);
        }else {
            holder.nameView.setText(cards.get(position).getFirstName() + " " + cards.get(position).getLastName());
            holder.nameView.setVisibility(View.VISIBLE);
        }

        // Status 1 enables selection with the normal background. Any other non-null status
        // disables the radio button and uses the blurred background. A null status leaves both as
        // the holder last had them.
        if (cards.get(position).getStatus() != null){
            if (cards.get(position).getStatus() == 1){
                holder.radioButton.setEnabled(true);
                holder.rootLayout.setBackgroundResource(R.drawable.bg_multi_edt);
            } else {
                holder.radioButton.setEnabled(false);
                holder.rootLayout.setBackgroundResource(R.drawable.bg_blur);
            }
        }

        holder.bankNameView.setText(cards.get(position).getBankName());
        // The button is set GONE on each bind; its click listener is still attached below.
        holder.editButton.setVisibility(View.GONE);

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popupMenu = new PopupMenu(context, holder.editButton);
                popupMenu.inflate(R.menu.menu_account_bank);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        // Edit opens AddCardDialog for this card. Delete opens a confirmation
                        // whose yes button runs the server delete. Any other item returns false,
                        // so the click is not consumed.
                        switch (menuItem.getItemId()) {
                            case R.id.action_edit:

                                AddCardDialog addCardDialog = new AddCardDialog(context,cards.get(position), true);
                                addCardDialog.show();

                                return true;
                            case R.id.action_delete:

                                ConfirmDialog confirmDialog = new ConfirmDialog(context,"آیا مطمئن به حذف حساب بانکی هستید؟");
                                // The yes button is looked up inside the dialog and given the
                                // delete handler before the dialog is shown.
                                AppCompatButton yesBtn = confirmDialog.findViewById(R.id.btn_yes);

                                yesBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                        ApiRepository apiRepository = new ApiRepository();
                                        // The id of the card at the bound position is sent; the
                                        // callback reports a success flag, a code and a message.
                                        apiRepository.deleteBankCard(context, cards.get(position).getId(), new ApiRepository.MessageCallback3() {
                                            @Override
                                            public void onResult(boolean b, int code, String message) {

                                                confirmDialog.hide();
                                                // The card leaves the list only when the callback
                                                // reports success with code 200, and the result
                                                // dialog shows the returned message either way. The
                                                // full rebind after removal gives every row a fresh
                                                // captured position.
                                                if (b && code == 200) {

                                                    cards.remove(position);
                                                    notifyDataSetChanged();
                                                }

                                                MessageDialog2 messageDialog2 = new MessageDialog2(context, "نتیجه درخواست شما", message);
                                                messageDialog2.show();
                                            }
                                        });
                                    }
                                });

                                confirmDialog.show();

                                return true;
                            default:
                                return false;
                        }
                    }
                });

                popupMenu.show();

            }
        });

    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses rec_card_bank, whatever its view type.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rec_card_bank, parent, false);
        return new CardViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return this.cards.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        private TextView cardNumberView;
        private TextView shebaView;
        private TextView nameView;
        private ConstraintLayout cardLayout;
        private ImageView editButton;
        private ImageView deleteButton;
        private RadioButton radioButton;
        private ConstraintLayout rootLayout;
        private TextView bankNameView;


        public CardViewHolder(@NonNull View itemView) {
            super(itemView);

            cardNumberView = itemView.findViewById(R.id.txv_number_card);
            shebaView = itemView.findViewById(R.id.txv_sheba);
            // nameView reads the txv_status view, while bankNameView reads txv_name.
            nameView = itemView.findViewById(R.id.txv_status);
            cardLayout = itemView.findViewById(R.id.constraintLayout_card);
            editButton = itemView.findViewById(R.id.img_edit);
            deleteButton = itemView.findViewById(R.id.img_delete);
            radioButton = itemView.findViewById(R.id.radioButton);
            rootLayout = itemView.findViewById(R.id.constraintLayout);
            bankNameView = itemView.findViewById(R.id.txv_name);

        }
    }
}

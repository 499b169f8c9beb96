/*
 * Lists support tickets, one row each. A row shows the number, title and creation date in the
 * Persian calendar, plus fixed labels for department, status and level picked from integer codes.
 * onBindViewHolder maps each code through a switch. A tap fetches the ticket's details through
 * ApiRepository and, on success, pushes TicketDetailFragment into mainContainer. The Context must
 * be an AppCompatActivity for that fragment transaction to work.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultDetailsTicket;
import com.alveno.apps.model.Content.ResultListTicket;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.remote.ApiRepository;
import app.ui.TicketDetailFragment;
import saman.zamani.persiandate.PersianDateFormat;
import saman.zamani.persiandate.PersianDate;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {

    private List<ResultListTicket> tickets;
    private Context context;
    private Activity activity;

    public TicketAdapter(Context context, List<ResultListTicket> tickets, Activity activity) {
        this.context = context;
        this.tickets = tickets;
        this.activity = activity;
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.rec_ticket, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        // The number goes through String.valueOf, so ticket 1024 displays "1024".
        holder.numberView.setText(String.valueOf(tickets.get(position).getTicketNumber()));
        // statusView first gets the title. The status switch below overwrites it for codes 0 to 4,
        // so any other code leaves the title showing there.
        holder.statusView.setText(tickets.get(position).getTitle());
        if (tickets.get(position).getCreateDate() != null) {
            String inputFormat = "yyyy-MM-dd'T'HH:mm:ss";
            // Uses the device's default locale. The date is parsed only when present, and a parse
            // failure is only logged, leaving the date view's text unchanged.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat);
            try {
                Date inputDate = simpleDateFormat.parse(tickets.get(position).getCreateDate());
                PersianDateFormat dateFormatter = new PersianDateFormat();
                PersianDate today = new PersianDate(inputDate);
                holder.dateView.setText(dateFormatter.format(today));
            } catch (ParseException exception) {
                exception.printStackTrace();
            }
        }
        // Codes 0 to 3 pick a department label; any other code leaves the category view unchanged.
        switch (tickets.get(position).getDepartment()) {
            case 0:
                holder.categoryView.setText(("دپارتمان کارشناسان و کلیه آگهی های املاک " +
                        "نمونه"));
                break;
            case 1:
                holder.categoryView.setText(("دپارتمان بازاریابان و مشاوران املاک نمونه"));
                break;
            case 2:
                holder.categoryView.setText(("دپارتمان پذیرش تبلیغات و امور مالی"));
                break;
            case 3:
                holder.categoryView.setText(("دپارتمان پیشنهادات و شکایات"));
                break;
        }
        // Each status code from 0 to 4 sets the text, a matching background drawable and a text
        // color together, so a new status needs all three.
        switch (tickets.get(position).getStatus()) {
            case 0:
                holder.statusView.setText(("در انتظار پاسخ"));
                holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_yellow));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.yellow_status));
                break;
            case 1:
                holder.statusView.setText(("پاسخ داده شد"));
                holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_success_status));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.green_status));
                break;
            case 2:
                holder.statusView.setText(("در حال بررسی"));
                holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_blue));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.blue_status));
                break;
            case 3:
                holder.statusView.setText(("بدون پاسخ"));
                holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_gray));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.gray_status));
                break;
            case 4:
                holder.statusView.setText(("بسته شده"));
                holder.statusView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_status_red));
                holder.statusView.setTextColor(context.getResources().getColor(R.color.red_status));
                break;
        }

        // Level codes 0 to 3 fill replyView with a label; other codes leave it unchanged.
        switch (tickets.get(position).getLevel()) {
            case 0:
                holder.replyView.setText(("بسیار مهم"));
                break;
            case 1:
                holder.replyView.setText(("عادی"));
                break;
            case 2:
                holder.replyView.setText(("مهم"));
                break;
            case 3:
                holder.replyView.setText(("پایین"));
                break;
        }

        holder.titleView.setText(tickets.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Details are fetched by ticket number on every tap. Nothing opens on failure or a
                // non-200 code.
                ApiRepository service = new ApiRepository();
                service.getTicketDetails(context,
                        tickets.get(position).getTicketNumber(), new
                                ApiRepository.TicketDetailsCallback() {
                                    @Override
                                    public void onResult(boolean isSuccess, int code,
                                                         ResultDetailsTicket data) {
                                        if (isSuccess && code == 200) {
                                            // commitAllowingStateLoss lets the transaction go
                                            // through even if the callback arrives after the
                                            // activity has saved its state, where commit would
                                            // throw IllegalStateException.
                                            TicketDetailFragment fragment = new TicketDetailFragment(data);
                                            ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction()
                                                    .addToBackStack(null)
                                                    .add(R.id.mainContainer, fragment)
                                                    .commitAllowingStateLoss();
                                        }
                                    }
                                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the size of the list passed in.
        return tickets.size();
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position itself, so it says nothing about which ticket is shown.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {

        private TextView numberView, titleView, replyView, statusView, categoryView,
                dateView;

        public TicketViewHolder(View itemView) {
            super(itemView);
            numberView = itemView.findViewById(R.id.txv_number_ticket);
            titleView = itemView.findViewById(R.id.txv_title);
            replyView = itemView.findViewById(R.id.txv_olaviat);
            statusView = itemView.findViewById(R.id.txv_status);
            categoryView = itemView.findViewById(R.id.txv_category);
            dateView = itemView.findViewById(R.id.txv_date);
        }
    }
}
